/*
 * Declares the server's HTTP endpoints as Retrofit methods, and HttpUtils.getClient turns the
 * interface into a working proxy bound to RequestAPI.BASEURL. Each method places its arguments in
 * a form-encoded POST body under the @Field names, not the Java parameter names, and resolves its
 * relative path against the base URL. The returned Call sends nothing until the caller runs
 * execute or enqueue. Gson then parses the JSON reply into the declared bean type. Several methods
 * share one path and differ only in the fields they send or in the bean the reply is read into.
 */
package com.evnodex.changdi.http;

import com.evnodex.changdi.bean.AddCollectionBean;
import com.evnodex.changdi.bean.AllnewForcarBean;
import com.evnodex.changdi.bean.CommentBean;
import com.evnodex.changdi.bean.FindPileBean;
import com.evnodex.changdi.bean.LoginBean;
import com.evnodex.changdi.bean.MonitorChargingBean;
import com.evnodex.changdi.bean.MyCollectionBean;
import com.evnodex.changdi.bean.MyCouponBean;
import com.evnodex.changdi.bean.MyScoreBean;
import com.evnodex.changdi.bean.OrderBean;
import com.evnodex.changdi.bean.PileBean;
import com.evnodex.changdi.bean.PileStatusBean;
import com.evnodex.changdi.bean.RechargeInfoBean;
import com.evnodex.changdi.bean.RegisterBean;
import com.evnodex.changdi.bean.StartChargeBean;
import com.evnodex.changdi.bean.StationInfoBean;
import com.evnodex.changdi.bean.StationListBean;
import com.evnodex.changdi.bean.StationMapBean;
import com.evnodex.changdi.bean.StopChargingBean;
import com.evnodex.changdi.bean.TestBean;
import com.evnodex.changdi.bean.UserDataBean;
import com.evnodex.changdi.bean.UserLevelBean;
import com.evnodex.changdi.bean.VerifyCodeBean;
import com.evnodex.changdi.bean.WXPayBean;
import com.evnodex.changdi.bean.WaitEvaluateBean;
import com.evnodex.changdi.bean.ZhiFuBaoBean;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * Holds no state of its own, but each Call it returns can be executed once, so repeating a request
 * needs a new method call or a clone.
 */
public interface APIService {
    @FormUrlEncoded
    @POST("userRegisterAPP.ajax")
    Call<RegisterBean> userRegister(@Field("userPhone") String userPhone, @Field("userPwd") String password, @Field("securityCode") String verifyCode, @Field("phoneId") String phoneId);

    /**
     * The reply is read into RegisterBean, the type userRegister uses, whereas loginByCode reads
     * its reply into LoginBean.
     */
    @FormUrlEncoded
    @POST("userLoginAPP.ajax")
    Call<RegisterBean> loginByPwd(@Field("userPhone") String userPhone, @Field("userPwd") String userPwd, @Field("identifyId") String identifyId);

    @FormUrlEncoded
    @POST("loginBySecurityCodeAPP.ajax")
    Call<LoginBean> loginByCode(@Field("userPhone") String userPhone, @Field("securityCode") String securityCode, @Field("identifyId") String identifyId);


    @FormUrlEncoded
    @POST("getSecurityCodeAPP.ajax")
    Call<VerifyCodeBean> getVerifyCode(@Field("userPhone") String userPhone);

    @FormUrlEncoded
    @POST("checkPhoneAPP.ajax")
    Call<LoginBean> checkPhone(@Field("userPhone") String userPhone);

    @FormUrlEncoded
    @POST("setPasswordForUserAPP.ajax")
    Call<LoginBean> setPasswordForUser(@Field("userPhone") String userPhone, @Field("password") String password, @Field("securityCode") String securityCode);

    /**
     * Every value, including stationId, is a String, so the caller must format numeric ids before
     * calling.
     */
    @FormUrlEncoded
    @POST("startChargingAPP.ajax")
    Call<StartChargeBean> startCharging(@Field("userPhone") String userPhone, @Field("pileSN") String pileSN, @Field("stationId") String stationId);

    /**
     * userLongitude and userLatitude are sent as longitude and latitude. They are Strings here,
     * while the getStations methods take Double.
     */
    @FormUrlEncoded
    @POST("getStationByLongitudeAndLatitudeNEWAPP.ajax")
    Call<PileStatusBean> getStationByLonLat(@Field("longitude") String userLongitude, @Field("latitude") String userLatitude);

    @FormUrlEncoded
    @POST("isHaveChargingPileAPP.ajax")
    Call<LoginBean> isHaveChargingPile(@Field("userPhone") String userPhone);

    @FormUrlEncoded
    @POST("isHavePayPwdAPP.ajax")
    Call<LoginBean> isHavePayPwd(@Field("userPhone") String userPhone);

    @FormUrlEncoded
    @POST("setRechargePasswordAPP.ajax")
    Call<LoginBean> setRechargePassword(@Field("userPhone") String userPhone, @Field("rePassword") String rePassword);

    @FormUrlEncoded
    @POST("updateRechargePasswordAPP.ajax")
    Call<LoginBean> updateRechargePassword(@Field("userPhone") String userPhone, @Field("newPassword") String newPassword, @Field("oldPassword") String oldPassword);

    @FormUrlEncoded
    @POST("updatePasswordAPP.ajax")
    Call<LoginBean> updatePassword(@Field("userPhone") String userPhone, @Field("userPwd") String userPwd, @Field("newuserPwd") String newuserPwd);

    @FormUrlEncoded
    @POST("checkPhoneNoAPP.ajax")
    Call<LoginBean> checkPhoneNoAPP(@Field("userPhone") String userPhone, @Field("securityCode") String securityCode, @Field("password") String password);

    @FormUrlEncoded
    @POST("getChargingPileBySNAPP.ajax")
    Call<PileBean> getChargingPileBySN(@Field("pileSN") String pileSN);

    /**
     * Sends the same orderId, pileSN and userPhone fields as stopCharging, which adds a token
     * field.
     */
    @FormUrlEncoded
    @POST("monitorChargingStatusAPP.ajax")
    Call<MonitorChargingBean> monitorChargingStatus(@Field("orderId") String orderId, @Field("pileSN") String pileSN, @Field("userPhone") String userPhone);

    @FormUrlEncoded
    @POST("stopChargingAPP.ajax")
    Call<StopChargingBean> stopCharging(@Field("orderId") String orderId, @Field("pileSN") String pileSN, @Field("userPhone") String userPhone, @Field("token") String token);

    @FormUrlEncoded
    @POST("monitorGoonAPP.ajax")
    Call<FindPileBean> monitorGoon(@Field("userPhone") String userPhone);

    @FormUrlEncoded
    @POST("stopStopAPP.ajax")
    Call<LoginBean> stopStop(@Field("orderId") String orderId, @Field("pileSN") String pileSN);

    @FormUrlEncoded
    @POST("getAllOrderByStatusAPP.ajax")
    Call<OrderBean> getOrder(@Field("userPhone") String userPhone, @Field("orderStatus") String orderStatus);

    @FormUrlEncoded
    @POST("getOrderByIdAPP.ajax")
    Call<OrderBean> getOrderById(@Field("orderId") String orderId);

    /**
     * start and limit are Strings, so an offset of 20 with a size of 10 must be passed as "20" and
     * "10".
     */
    @FormUrlEncoded
    @POST("getRechargeInfoListAPP.ajax")
    Call<RechargeInfoBean> getRechargeInfo(@Field("userPhone") String userPhone, @Field("start") String start, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("payByChangdeeBiAPP.ajax")
    Call<LoginBean> payByChangdeeBi(@Field("orderId") String orderId, @Field("rePassword") String rePassword);

    /**
     * payWXOrder and payZhiFuBaoOrder post identical fields to the same pay4OrderAPP.ajax path.
     * The server sees only payType, and the choice of method decides only which bean Gson fills.
     */
    @FormUrlEncoded
    @POST("pay4OrderAPP.ajax")
    Call<WXPayBean> payWXOrder(@Field("payType") String payType, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("pay4OrderAPP.ajax")
    Call<ZhiFuBaoBean> payZhiFuBaoOrder(@Field("payType") String payType, @Field("orderId") String orderId);

    /**
     * Shares rechargeForUserAPP.ajax and its fields with rechargeForUserByWx, differing only in
     * the ZhiFuBaoBean result. changdeeMoney is sent exactly as the caller formatted it.
     */
    @FormUrlEncoded
    @POST("rechargeForUserAPP.ajax")
    Call<ZhiFuBaoBean> rechargeForUserByAli(@Field("payType") String payType, @Field("userPhone") String userPhone, @Field("changdeeMoney") String changdeeMoney);

    @FormUrlEncoded
    @POST("rechargeForUserAPP.ajax")
    Call<WXPayBean> rechargeForUserByWx(@Field("payType") String payType, @Field("userPhone") String userPhone, @Field("changdeeMoney") String changdeeMoney);

    @FormUrlEncoded
    @POST("getMyScoreAPP.ajax")
    Call<MyScoreBean> getMyScore(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("getStationInfoNEWAPP.ajax")
    Call<StationInfoBean> getStationInfo(@Field("userId") String userId, @Field("stationId") String stationId);

    @FormUrlEncoded
    @POST("getCommentsByStationAPP.ajax")
    Call<CommentBean> getComments(@Field("stationId") String stationId, @Field("start") String start, @Field("limit") String limit, @Field("level") String level);

    /**
     * commentLevel goes out as starCount. This variant also sends orderId, while addCommentNEW
     * posts to another path without it.
     */
    @FormUrlEncoded
    @POST("addCommentAPP.ajax")
    Call<LoginBean> addComment(@Field("userId") String userId, @Field("stationId") String stationId, @Field("commentContent") String commentContent, @Field("starCount") String commentLevel, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("addCommentNEWAPP.ajax")
    Call<LoginBean> addCommentNEW(@Field("userId") String userId, @Field("stationId") String stationId, @Field("commentContent") String commentContent, @Field("starCount") String commentLevel);

    @FormUrlEncoded
    @POST("getUserInfoByConsumeNEWAPP.ajax")
    Call<UserDataBean> getUserInfoByConsume(@Field("userPhone") String userPhone);

    @GET("test40APP.ajax")
    Call<TestBean> test();

    /**
     * The reply is read into AddCollectionBean, the type the collection methods also use.
     */
    @FormUrlEncoded
    @POST("addFaultyAPP.ajax")
    Call<AddCollectionBean> addFaulty(@Field("faultyName") String faultyName, @Field("faultyContent") String faultyContent, @Field("faultyInformer") String faultyInformer, @Field("faultStation") String faultStation, @Field("faultPile") String faultPile);

    /**
     * stationId is an int, unlike the String ids elsewhere. It is sent through String.valueOf, so
     * 42 becomes "42", and being primitive it is never left out of the form.
     */
    @FormUrlEncoded
    @POST("addCollectionRecordAPP.ajax")
    Call<AddCollectionBean> addCollection(@Field("stationId") int stationId, @Field("userId") String userId);

    /**
     * Sends a station and user pair to deleteCollectionAPP.ajax. deleteCollectionRecord at the end
     * uses a different path keyed by a single ids field.
     */
    @FormUrlEncoded
    @POST("deleteCollectionAPP.ajax")
    Call<AddCollectionBean> deleteCollection(@Field("stationId") int stationId, @Field("userId") String userId);


    @FormUrlEncoded
    @POST("getMyCollectionsAPP.ajax")
    Call<MyCollectionBean> getMyCollections(@Field("userId") String userId, @Field("start") String start, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("getMyCouponsAPP.ajax")
    Call<MyCouponBean> getMyCoupons(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("getPileStatusForStationAPP.ajax")
    Call<PileStatusBean> getPileStatusForStation(@Field("stationId") String stationId, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("getUserLevelNEWAPP.ajax")
    Call<UserLevelBean> getUserLevel(@Field("userPhone") String userPhone);

    /**
     * Three methods share getStationsListNEWAPP.ajax. This one sends paging (row as String, page
     * as int) plus three filter flags, and the overloads below drop the paging or the flags.
     * Coordinates are sent through String.valueOf, so 113.25 goes out as "113.25", and a null
     * Double leaves its field out.
     */
    @FormUrlEncoded
    @POST("getStationsListNEWAPP.ajax")
    Call<StationListBean> getStationsListNEW(@Field("longitude") Double longitude, @Field("latitude") Double latitude, @Field("row") String row, @Field("page") int page, @Field("isOnLine") String isOnLine, @Field("isVacant") String isVacant, @Field("isOpen") String isOpen);

    @FormUrlEncoded
    @POST("getStationsListNEWAPP.ajax")
    Call<StationListBean> getStationsListNEWMap(@Field("longitude") Double longitude, @Field("latitude") Double latitude);

    /**
     * Sends the same filters as getStationsListNEW but no row or page. Java picks between the two
     * getStationsListNEWMap overloads by the number of arguments.
     */
    @FormUrlEncoded
    @POST("getStationsListNEWAPP.ajax")
    Call<StationListBean> getStationsListNEWMap(@Field("longitude") Double longitude, @Field("latitude") Double latitude, @Field("isOnLine") String isOnLine, @Field("isVacant") String isVacant, @Field("isOpen") String isOpen);

    @FormUrlEncoded
    @POST("getOrders2CommentAPP.ajax")
    Call<WaitEvaluateBean> getOrders2Comment(@Field("userId") String userId, @Field("start") String start, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("getAllnewsForcarAPP.ajax")
    Call<AllnewForcarBean> getAllnewsForcar(@Field("userPhone") String userPhone);

    @FormUrlEncoded
    @POST("getStationListAPP.ajax")
    Call<StationListBean> getStationList(@Field("longitude") Double longitude, @Field("latitude") Double latitude, @Field("row") String row, @Field("page") int page, @Field("reginId") String reginId, @Field("stationName") String stationName);

    /**
     * Sends the centre as two Doubles and the four corners as eight String fields, each corner as
     * longitude then latitude. The corner parameters are positional, so swapping two arguments of
     * the same type sends the wrong corner unnoticed.
     */
    @FormUrlEncoded
    @POST("getStationsMapAPP.ajax")
    Call<StationMapBean> getStationsMap(@Field("longitude") Double longitude, @Field("latitude") Double latitude, @Field("leftUpLong") String leftUpLong, @Field("leftUpLati") String leftUpLati, @Field("leftDownLong") String leftDownLong, @Field("leftDownLati") String leftDownLati, @Field("rightUpLong") String rightUpLong, @Field("rightUpLati") String rightUpLati, @Field("rightDownLong") String rightDownLong, @Field("rightDownLati") String rightDownLati);

    /**
     * ids travels as one String field, sent as given.
     */
    @FormUrlEncoded
    @POST("deleteCollectionRecordAPP.ajax")
    Call<AddCollectionBean> deleteCollectionRecord(@Field("ids") String ids);
}
