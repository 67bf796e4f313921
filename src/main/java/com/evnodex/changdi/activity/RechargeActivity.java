/*
 * Lets the user top up an account. They type an amount, tick one of two payment-method checkboxes
 * and confirm. The screen then asks the server for an order through Retrofit and hands the
 * returned data to either the Alipay SDK or the WeChat SDK. payType is shared state: checkbox
 * clicks set it and the confirm click reads it. changdeeMoney is re-read from the amount field on
 * every click. The Alipay payment runs on a worker thread, and its result comes back to the UI
 * thread through mHandler. The WeChat request is sent through api, and only whether sending
 * succeeded is checked here.
 */
package com.evnodex.changdi.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.WXPayBean;
import com.evnodex.changdi.bean.ZhiFuBaoBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.LogUtils;
import com.evnodex.changdi.util.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/*充值活动界面*/
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code that links the Alipay worker thread to the case in mHandler.handleMessage. Both
     * sides must use this same value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Starting value only. Every onClick overwrites it with the amount field's text before it is
     * used.
     */
    String changdeeMoney="1";
    String userPhone;
    String orderId;
    /**
     * Null until a checkbox is ticked, then "WXPAY" or "ALIPAY". Unticking the last ticked box
     * sets it back to null.
     */
    String payType;
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.bt_recharge_affirm)//确定充值
                    Button bt_recharge_affirm;
    @Bind(R.id.cb_register_alipay)//阿里支付按钮
                    CheckBox cb_register_alipay;
    @Bind(R.id.cb_register_changewx)//微信支付按钮
                    CheckBox cb_register_changewx;
    private MyApplication application;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the string the worker thread got back from PayTask.pay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a successful payment closes the screen. The "8000" and failure
                        // branches keep it open so the user can try again.
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(RechargeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // Created before any click is possible, because processOrderByWx uses it to send the
        // payment request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initView();
        initData();
    }

    private void initData() {
        bt_recharge_affirm.setOnClickListener(this);
        cb_register_changewx.setOnClickListener(this);
        cb_register_alipay.setOnClickListener(this);
        //返回键监听
        ivTitlebarLefticon.setOnClickListener(this);

    }

    private void initView() {
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        tvTitlebarTitlebar.setText("充值");
        application=(MyApplication)getApplication();
        //获取当前用户手机号
        userPhone=application.getUserPhone();
    }

    @Override
    public void onClick(View v) {
        //et_recharge_num=充值金额输入框
        EditText et_recharge_num=(EditText)findViewById(R.id.et_recharge_num);
        // Read on every click, including checkbox clicks. The text is not trimmed or parsed, so "
        // " counts as an amount and is sent as typed.
        changdeeMoney=et_recharge_num.getText().toString();
        System.out.println(changdeeMoney);
        switch (v.getId()) {
            case R.id.cb_register_changewx:
                // Checking one method unchecks the other; unchecking the tapped box leaves no
                // method chosen.
                payType=cb_register_changewx.isChecked()?"WXPAY":null;
                    cb_register_alipay.setChecked(false);
                break;
            case R.id.cb_register_alipay:
                payType=cb_register_alipay.isChecked()?"ALIPAY":null;
                    cb_register_changewx.setChecked(false);
                break;
            case R.id.bt_recharge_affirm://点击确定按钮
                //如果用户没在界面上输入充值的金额就点击确定
                if(!changdeeMoney.isEmpty()){
                    if(payType==null){
                        Toast.makeText(this,"您还没有选择重置方式！",Toast.LENGTH_LONG).show();
                        return;
                    }
                    //此时说明已经有金额了,就可以提交到服务器了
                    if(payType.equals("ALIPAY")){
                        processOrderByAli(payType,userPhone,changdeeMoney);
                    }else{
                        processOrderByWx(userPhone, payType, changdeeMoney);

                    }
                }else{
                    Toast.makeText(this,"您还没有输入充值金额！",Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.iv_titlebar_lefticon://点击返回箭头
                this.finish();//关闭本界面回到上一页面
                break;
        }
    }

    /**
     * Asks the server for an Alipay order. For status 0, the order string from getData is handed
     * to the SDK on a new thread.
     */
    private void processOrderByAli(String payType,String userPhone,String changdeeMoney) {
        //支付宝充值下单
        HttpUtils.getClient().rechargeForUserByAli(payType,userPhone,changdeeMoney).enqueue(new Callback<ZhiFuBaoBean>() {
            @Override
            public void onResponse(Response<ZhiFuBaoBean> response, Retrofit retrofit) {
                response.code();
                if(response.isSuccess()){
                   ZhiFuBaoBean zhiFuBaoBean = response.body();
                    int status =zhiFuBaoBean.getStatus();
                    // Only status 0 carries order data. Any other status shows the same toast as a
                    // transport failure.
                    if(status==0){
                      final String  payInfo = zhiFuBaoBean.getData();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // pay is called on this worker thread rather than the main thread
                                // because it waits until the payment flow ends. Its result string
                                // is then posted back to mHandler.
                                PayTask alipay = new PayTask(RechargeActivity.this);
                                String result = alipay.pay(payInfo, true);
                                Message msg = new Message();
                                // Tagging the message with SDK_PAY_FLAG is what routes it to the
                                // result-handling case. Any other what value is ignored there.
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }else{
                        Toast.makeText(RechargeActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(RechargeActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Throwable t) {
              //请求失败
                Toast.makeText(RechargeActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 微信支付
     */
    private void processOrderByWx(String userPhone, String payType, String changdeeMoney) {
        // Asks the server for WeChat payment parameters, copies them into a PayReq and sends it
        // through api.
        HttpUtils.getClient().rechargeForUserByWx(payType,userPhone,changdeeMoney)
                .enqueue(new Callback<WXPayBean>() {
                    @Override
                    public void onResponse(Response<WXPayBean> response, Retrofit retrofit) {
                        response.code();
                        closeLoadingDialog();
                        if (response.isSuccess()) {
                            WXPayBean wxPayBean = response.body();
                            int status = wxPayBean.getStatus();
                            //0 :成功
                            if (status == 0) {
                                LogUtils.d("請求成功，获取订单中...");
                                final PayReq req = new PayReq();

                                WXPayBean.DataEntity dataEntity  = wxPayBean.getData();
                                // A status-0 reply without data shows the server-error toast and
                                // returns before any request is sent.
                                if (dataEntity == null) {
                                    Toast.makeText(RechargeActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Every PayReq field comes straight from the server's reply,
                                // including sign. The client computes no signature itself.
                                req.appId = dataEntity.getAppid();
                                req.partnerId = dataEntity.getPartnerid();
                                req.prepayId = dataEntity.getPrepayid();
                                req.nonceStr = dataEntity.getNoncestr();
                                req.timeStamp = dataEntity.getTimestamp();
                                req.packageValue = dataEntity.getPackageX();

                                req.sign = dataEntity.getSign();
                                req.extData = "app data"; // optional
                                System.out.println(dataEntity.getAppid()+"/n"
                                        + dataEntity.getAppid()+"/n"
                                        + dataEntity.getPrepayid()+"/n"
                                        + dataEntity.getNoncestr()+"/n"
                                        + dataEntity.getTimestamp()+"/n"
                                        + dataEntity.getPackageX()+"/n"
                                        + dataEntity.getSign());
                                // sendReq only reports whether the request could be sent. This
                                // screen never receives the payment outcome and acts only on this
                                // boolean.
                                boolean isOK = api.sendReq(req);
                                System.out.println(isOK);
                                LogUtils.d("isOK: " + isOK);
                                if(!isOK){
                                    Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // A 2xx reply whose status is not 0 gets this data-error toast
                                // instead of the network-error one.
                                Toast.makeText(RechargeActivity.this, "数据错误，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RechargeActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Toast.makeText(RechargeActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
