/*
 * Shows the detail page for one charging station and lets the user collect it, leave a review or
 * jump to related screens. onCreate binds the views, then iniView reads the station id and both
 * coordinate pairs from the launching Intent, works out the straight-line distance and sends the
 * station request; a status-0 reply stores the lists and calls setStationInfo to fill the page.
 * Clicks are routed through onClick. The stationInfo list starts empty and is filled only by a
 * successful load, so it decides which clicks act. Collecting needs a non-empty userId, read from
 * the application on creation and again in onResume, and a "charge" result from the pile-state
 * screen is passed back to the caller.
 */
package com.evnodex.changdi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.AddCollectionBean;
import com.evnodex.changdi.bean.StationInfoBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.view.PileGridView;
import com.evnodex.changdi.view.RatingBarView;
import com.evnodex.changdi.view.SimpleImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Registers itself as the click listener for the collect icon, pile-state button, all-comments
 * text and evaluate button, and keeps the loaded station data in fields shared by the network
 * callbacks.
 */
public class StationDetailActvity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_banner)
    RelativeLayout top_banner;
    @Bind(R.id.banner_circle)
    SimpleImageBanner banner;
    @Bind(R.id.indicator_circle)
    RoundCornerIndicaor indicator;
    @Bind(R.id.gv_detail_discuss)
    PileGridView gv_detail_discuss;
    @Bind(R.id.bt_detail_evaluate)
    Button bt_detail_evaluate;

    /**
     * Collect icon; its image always mirrors ifCollected, switching between the checked and
     * unchecked drawables.
     */
    @Bind(R.id.vt_detail_collect)
    ImageView vt_detail_collect;
    /**
     * 桩状态
     */
    @Bind(R.id.vt_detail_statepile)
    Button mDetailStatePile;

    /**
     * 标题栏左边图标
     */
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView mTitlebarLeft;

    /**
     * 标题栏名字
     */
    @Bind(R.id.tv_titlebar_titlebar)
    TextView mTitlebarName;

    /**
     * 地址
     */
    @Bind(R.id.tv_detail_location)
    TextView mDetailLocation;

    /**
     * 距离
     */
    @Bind(R.id.tv_detail_distance)
    TextView tv_detail_distance;

    /**
     * 所有评论
     */
    @Bind(R.id.tv_detail_allcomm)
    TextView tv_detail_allcomm;

    /**
     * 名称
     */
    @Bind(R.id.tv_detail_stationname)
    TextView mDetailStationname;

    /**
     * 评分
     */
    @Bind(R.id.rb_detail_evaluate)
    RatingBarView mDetailEvealuate;

    /**
     * 提醒
     */
    @Bind(R.id.tv_detail_reminder)
    TextView mDetailReminder;

    /**
     * 运营商
     */
    @Bind(R.id.tv_detail_operator)
    TextView mDetailOperator;

    /**
     * 价格
     */
    @Bind(R.id.tv_detail_pice)
    TextView mDetailPice;

    /**
     * 营业时间
     */
    @Bind(R.id.tv_detail_opentime)
    TextView mDetailOpentime;

    /**
     * 桩数
     */
    @Bind(R.id.tv_detail_num)
    TextView mDeatilNum;

    /**
     * 评论数
     */
    @Bind(R.id.tv_detail_allcommnum)
    TextView mDetailAllcomm;

    /**
     * 客户名
     */
    @Bind(R.id.tv_detail_clientname)
    TextView mDetailClientname;

    /**
     * 评论时间
     */
    @Bind(R.id.tv_detail_evatime)
    TextView mDetailEvatime;

    /**
     * 评论内容
     */
    @Bind(R.id.tv_detail_content)
    TextView mDetailContent;

    /**
     * Built in onCreate from resIds and handed to the banner and its indicator, so the indicator
     * count equals resIds.length.
     */
    private ArrayList<Integer> resList;
    /**
     * Three banner slides, all the same drawable.
     */
    private int[] resIds = {R.drawable.main_toppic, R.drawable.main_toppic, R.drawable.main_toppic};
    /**
     * Two drawables shown as grid cells in gv_detail_discuss, one cell per entry.
     */
    private int[] res = {R.drawable.eva_compatility_check, R.drawable.eva_fluency_check};
    /**
     * Read from the "station_id" extra; addCollection and deleteCollect parse it with
     * Integer.valueOf, so it must be numeric text there.
     */
    private String stationId;
    /**
     * Set only by a status-0 station reply; the collection callbacks write the new collected flag
     * back into it.
     */
    private StationInfoBean stationInfoBean;
    public List<StationInfoBean.CommenList> commentList;
    public List<StationInfoBean.PList> pList;
    public List<StationInfoBean.StationInfo> stationInfo = new ArrayList<>();
    public List<StationInfoBean.TimeList> timeList;
    /**
     * Distance to the station in kilometres, rounded to two decimals in iniView and shown by
     * setStationInfo.
     */
    private float distanceKm;
    /**
     * Phone number of the logged-in user; an empty value means nobody is logged in and tapping
     * collect shows the login prompt.
     */
    private String userId;
    private MyApplication application;
    /**
     * Whether the user has collected this station; loaded from the reply, then flipped only by
     * successful add or delete requests.
     */
    public boolean ifCollected;
    /**
     * These four coordinates come from Intent extras and fall back to 1 when an extra is absent.
     */
    private Double stationLatitude;
    private Double stationLongitude;
    private Double latitude;
    private Double longitude;
    private float lastDistance;

    /**
     * The order matters: ButterKnife.bind must run before iniView and initData, because both touch
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        iniView();
        initData();

        // Copies resIds into a List because the banner's setSource takes a list.
        resList = new ArrayList<>();
        for (int i = 0; i < resIds.length; i++) {
            resList.add(resIds[i]);
        }
        banner.setSource(resList).startScroll();
        indicator.setViewPager(banner.getViewPager(), resList.size());

        // Each map holds one drawable under the key "drawableid"; SimpleAdapter puts that value
        // into the it_item_detail view of item_detail.
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < res.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("drawableid", res[i]);
            lstImageItem.add(map);
        }
        SimpleAdapter saImageItems = new SimpleAdapter(this,
                lstImageItem,
                R.layout.item_detail,
                new String[]{"drawableid"},
                new int[]{R.id.it_item_detail});
        gv_detail_discuss.setAdapter(saImageItems);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return, so logging in from the prompt lets the user collect here.
        userId = application.getUserPhone();
    }

    /**
     * Sets up the title bar and distance, then starts loading the station; userId and stationId
     * are read first because the request sends both.
     */
    private void iniView() {
        application = (MyApplication) getApplication();
        userId = application.getUserPhone();
        stationId = getIntent().getStringExtra("station_id");
        mTitlebarLeft.setVisibility(View.VISIBLE);
        mTitlebarName.setText("电站详情");

        // The station position arrives under the navigation-end keys, while the user's own
        // position uses plain "latitude" and "longitude".
        stationLatitude = getIntent().getDoubleExtra("naviEndLatitude", 1);
        stationLongitude = getIntent().getDoubleExtra("naviEndLongitude", 1);
        latitude = getIntent().getDoubleExtra("latitude", 1);
        longitude = getIntent().getDoubleExtra("longitude", 1);
        LatLng userPosition = new LatLng(latitude, longitude);
        LatLng stationPosition = new LatLng(stationLatitude, stationLongitude);
        // Straight-line distance in metres between the user's position and the station.
        float distance = AMapUtils.calculateLineDistance(userPosition, stationPosition);
        // Float division gives kilometres and BigDecimal rounds half-up to two places, for example
        // 1534.6 m becomes 1.5346 and then 1.53 km.
        distanceKm = new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // The request is sent from iniView, so userId, stationId and distanceKm must already be set
        // here; setStationInfo later reads distanceKm.
        getStationInfo();
    }

    /**
     * Shows the loading dialog until one of the two callbacks closes it; the reply updates the
     * fields and the views in those callbacks.
     */
    private void getStationInfo() {
        showLoadingDialog();
        HttpUtils.getClient().getStationInfo(userId, stationId).enqueue(new Callback<StationInfoBean>() {
            @Override
            public void onResponse(Response<StationInfoBean> response, Retrofit retrofit) {
                // Only status 0 in the body fills the page.
                closeLoadingDialog();
                // isSuccess covers only the HTTP level; the body's own status field then decides
                // between filling the page and a failure toast.
                if (response.isSuccess()) {
                    stationInfoBean = response.body();
                    int status = stationInfoBean.status;
                    if (status == 0) {
                        stationInfo = stationInfoBean.getStationInfo();
                        timeList = stationInfoBean.getTimeList();
                        commentList = stationInfoBean.getCommentList();
                        pList = stationInfoBean.getpList();
                        // Stored before setStationInfo runs, because that method picks the collect
                        // icon from this flag.
                        ifCollected = stationInfoBean.getIfConllected();
                        setStationInfo();
                    } else {
                        Toast.makeText(StationDetailActvity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(StationDetailActvity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(StationDetailActvity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wires the clicks; the back icon in the title bar simply closes this screen.
     */
    private void initData() {
        vt_detail_collect.setOnClickListener(this);
        mDetailStatePile.setOnClickListener(this);
        tv_detail_allcomm.setOnClickListener(this);
        bt_detail_evaluate.setOnClickListener(this);
        //标题栏左边图标监听
        mTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads only the first entry of stationInfo, timeList and commentList; it needs stationInfo to
     * have at least one entry and commentList to be non-null.
     */
    public void setStationInfo() {
        /**
         * 名称
         */
        mDetailStationname.setText(stationInfo.get(0).STATION_NAME);
        /**
         * 距离
         */
        tv_detail_distance.setText(distanceKm + "km");
        /**
         * 地址
         */
        mDetailLocation.setText(stationInfo.get(0).LOCATION);
        /**
         * 评分
         */
        mDetailEvealuate.setStar((int) (Math.ceil(Double.valueOf(stationInfo.get(0).STAR))));
        /**
         * 提醒
         */
        mDetailReminder.setText(stationInfo.get(0).ALERT);
        /**
         * 运营商
         */
        mDetailOperator.setText(stationInfo.get(0).OPERATORS);
        //先判断是否收藏后展示
        if (ifCollected) {
            vt_detail_collect.setImageResource(R.drawable.collect_icon_checked);
        } else {
            vt_detail_collect.setImageResource(R.drawable.collect_icon);
        }
        /**
         * 价格
         */
        if (timeList != null) {
            // The shown price is the exact sum of the two charges, for example 1.2 and 0.8 display
            // as 2.0元; both must be non-empty and parse as numbers.
            if (!TextUtils.isEmpty(timeList.get(0).eCharge) && !TextUtils.isEmpty(timeList.get(0).sCharge)) {
                mDetailPice.setText(new BigDecimal(timeList.get(0).eCharge).add(new BigDecimal(timeList.get(0).sCharge))
                        .doubleValue() + "元");
            }
            /**
             * 营业时间
             */
            mDetailOpentime.setText(timeList.get(0).chargePeroid);

        }
        /**
         * 桩数
         */
        mDeatilNum.setText(stationInfo.get(0).PILE_COUNT);
        /**
         * 评论数
         */
        mDetailAllcomm.setText("(" + stationInfo.get(0).COMMENT_COUNT + ")");
        /**
         * 评论
         */
        if (commentList.size() > 0) {
            mDetailContent.setText(commentList.get(0).COMMENT_CONTENT);
            /**
             * 客户名
             */
            mDetailClientname.setText(commentList.get(0).USER_NAME);
            /**
             * 评论时间
             */
            mDetailEvatime.setText(commentList.get(0).COMMENT_TIME);
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Until the station has loaded only its comments can be opened.
        if (stationInfo.isEmpty() && v.getId() != R.id.tv_detail_allcomm) {
            return;
        }
        switch (v.getId()) {
            case R.id.vt_detail_statepile:
                // Opened with request code 2; onActivityResult reacts to what this screen returns.
                Intent intentPil = new Intent(StationDetailActvity.this, PileStateActvity.class);
                intentPil.putExtra("from", "pile");
                intentPil.putExtra("station_id", stationId);
                intentPil.putExtra("latitude", latitude);
                intentPil.putExtra("longitude", longitude);
                intentPil.putExtra("station_name", stationInfo.get(0).STATION_NAME);
                startActivityForResult(intentPil, 2);
                break;
            // The review screen receives the station name, id and star value, the last under the
            // key "start".
            case R.id.bt_detail_evaluate:
                Intent intent = new Intent(this, EvaluateActivity.class);
                intent.putExtra("station_name", stationInfo.get(0).STATION_NAME);
                intent.putExtra("station_id", stationInfo.get(0).STATION_ID);
                intent.putExtra("start", stationInfo.get(0).STAR);
                startActivity(intent);

                break;
            case R.id.vt_detail_collect:
                // Not logged in: the prompt lets the user log in, and onResume picks up the new
                // userId on return.
                if (TextUtils.isEmpty(userId)) {
                    showDialog();
                } else {
                    if (ifCollected) {
                        deleteCollect();
                    } else {
                        // A station reported with zero piles cannot be collected; the icon is also
                        // made unclickable, so later taps get no response while this page stays
                        // open.
                        if (Integer.valueOf(stationInfo.get(0).PILE_COUNT) == 0) {
                            vt_detail_collect.setClickable(false);
                            Toast.makeText(this, R.string.unable_collect, Toast.LENGTH_SHORT).show();
                        } else {
                            addCollection();
                        }
                    }
                }
                break;
            // The only action that needs just the id from the Intent, so it works before the
            // station has loaded.
            case R.id.tv_detail_allcomm:
                Intent allcommIntent = new Intent(StationDetailActvity.this, StationCommentActivity.class);
                allcommIntent.putExtra("stationId", stationId);
                startActivity(allcommIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 返回状态为充电时，把结果传回上一页并关闭本页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (data.getStringExtra("status").equals("charge")) {
                Intent intent = new Intent();
                intent.putExtra("status", "charge");
                setResult(1, intent);
                finish();
            }

        }
    }

    /**
     * Sends the numeric station id and the application's current phone number; any successful HTTP
     * response counts as collected, without the body being read, and no loading dialog is shown.
     */
    private void addCollection() {
        HttpUtils.getClient().addCollection(Integer.valueOf(stationId), application.getUserPhone()).enqueue(new Callback<AddCollectionBean>() {
            @Override
            public void onResponse(Response<AddCollectionBean> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    ifCollected = true;
                    stationInfoBean.setIfConllected(true);
                    vt_detail_collect.setImageResource(R.drawable.collect_icon_checked);
                    Toast.makeText(StationDetailActvity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(StationDetailActvity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(StationDetailActvity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the loading dialog while the removal request is in flight and closes it in both
     * callbacks.
     */
    private void deleteCollect() {
        showLoadingDialog();
        HttpUtils.getClient().deleteCollection(Integer.valueOf(stationId), application.getUserPhone()).enqueue(new Callback<AddCollectionBean>() {
            @Override
            public void onResponse(Response<AddCollectionBean> response, Retrofit retrofit) {
                // Like addCollection, only a successful HTTP response clears the collected state.
                closeLoadingDialog();
                if (response.isSuccess()) {
                    ifCollected = false;
                    stationInfoBean.setIfConllected(ifCollected);
                    vt_detail_collect.setImageResource(R.drawable.collect_icon);
                    Toast.makeText(StationDetailActvity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(StationDetailActvity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(StationDetailActvity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Login prompt: the positive button opens LoginActivity with the "comefrom" extra set to
     * "frommenu", and the negative button only dismisses the dialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未登录，请先登录");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(StationDetailActvity.this, LoginActivity.class);
                intent.putExtra("comefrom", "frommenu");
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
