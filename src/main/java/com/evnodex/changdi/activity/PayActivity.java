/*
 * Checkout screen that shows an order's amount and lets the user pay by WeChat Pay, by Alipay, or
 * by a third route that hands off to DetailActivity. onCreate reads order_id and money from the
 * starting intent and wires the three payment rows to onClick, which picks the route by view id.
 * The Alipay route asks the server for a signed order string, runs the blocking PayTask on a
 * worker thread and posts the result back to mHandler. The WeChat route fetches prepay fields and
 * hands them to the WeChat app. The DetailActivity route returns through onActivityResult, which
 * sets isOK so that onResume closes the screen.
 */
package com.evnodex.changdi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.WXPayBean;
import com.evnodex.changdi.bean.ZhiFuBaoBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.util.LogUtils;
import com.evnodex.changdi.util.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code the Alipay worker thread puts on its result; handleMessage acts only on this
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView ivTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView tvTitlebarRighttext;
    @Bind(R.id.ll_pay_weixin)
    LinearLayout llPayWeixin;
    @Bind(R.id.tv_pay_paymoney)
    TextView tvPayPaymoney;
    @Bind(R.id.ll_pay_zhifubao)
    LinearLayout llPayZhifubao;
    @Bind(R.id.ll_pay_changchongbi)
    LinearLayout ll_pay_changchongbi;
    /**
     * Order id from the starting intent, sent to the server by both payment routes and forwarded
     * to DetailActivity.
     */
    private String orderId;
    /**
     * Set by DetailActivity's "status" extra; onResume finishes the screen while it is true.
     */
    private boolean isOK;
    /**
     * Amount kept as the intent's string, shown as-is and forwarded unchanged; it is never parsed
     * here.
     */
    private String money;

    /**
     * WeChat API handle created in onCreate; onClick reads the supported API level through it and
     * processWXOrder sends the pay request through it.
     */
    private IWXAPI api;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the raw string that PayTask.pay returned; only its status
                    // code decides the branch below, and resultInfo is not used further.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // Only status 9000 closes the checkout; 8000 and every other code leave
                        // the screen open so another attempt or method can be chosen.
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Both extras are read once here; a missing extra leaves its field null, and that null is
        // what later gets sent or forwarded.
        orderId = getIntent().getStringExtra("order_id");
        money = getIntent().getStringExtra("money");
        tvPayPaymoney.setText(money);
        tvTitlebarTitlebar.setText("畅的收银台");
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All three rows share this activity as their listener, and onClick tells them apart by
        // view id.
        llPayWeixin.setOnClickListener(this);
        llPayZhifubao.setOnClickListener(this);
        ll_pay_changchongbi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_weixin:

                //判断微信是否是最新的app
                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                // The order is requested only when the WeChat app's supported API level reaches
                // the fixed minimum; otherwise the user is asked to upgrade and no network call is
                // made.
                if (isPaySupported) {
                    processWXOrder(orderId);

                } else {
                    Toast.makeText(PayActivity.this, "您的微信不是最新版本,请升级您的微信至最新版本", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_pay_changchongbi:
                // Passes the same order id and amount on with request code 2; the reply comes back
                // through onActivityResult.
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("order_id",orderId);
                intent.putExtra("money",money);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_pay_zhifubao:
                //支付宝的支付途径
                processZhiFuBao(orderId);
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume when this screen returns to the front, so a true
        // status set here is seen by onResume at once; with no data intent, isOK keeps its earlier
        // value.
        if (data != null) {
            isOK = data.getBooleanExtra("status", false);
        }
    }

    /**
     * 处理支付宝
     *
     * @param orderId
     */
    private void processZhiFuBao(String orderId) {
        // Asks the server to sign an Alipay order for orderId; nothing is paid until the returned
        // string is handed to PayTask below.
        Call<ZhiFuBaoBean> call = HttpUtils.getClient().payZhiFuBaoOrder("ALIPAY", orderId);

        call.enqueue(new Callback<ZhiFuBaoBean>() {
            @Override
            public void onResponse(Response<ZhiFuBaoBean> response,
                    Retrofit retrofit) {
                llPayWeixin.setEnabled(true);
                if (response.isSuccess()) {
                    final ZhiFuBaoBean zhiFuBaoBean = response.body();
                    int status = zhiFuBaoBean.getStatus();
                    // Status 0 is the only value treated as usable, and getData then holds the
                    // order string that goes to the Alipay SDK without change.
                    if (status == 0) {
                        final String payInfo = zhiFuBaoBean.getData();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // PayTask.pay blocks until the Alipay flow ends, so it runs on its
                                // own thread and reports back only through mHandler with
                                // SDK_PAY_FLAG.
                                PayTask alipay = new PayTask(PayActivity.this);
                                String result = alipay.pay(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }else{
                        //服务端数据错误
                        Toast.makeText(PayActivity.this,
                                R.string.net_error,
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    //网络错误
                    Toast.makeText(PayActivity.this,
                            R.string.net_error,
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                    // A failed Alipay request re-enables the WeChat row and reports a network
                    // error; no payment thread is started.
                    llPayWeixin.setEnabled(true);
                    //网络访问错误
                    Toast.makeText(PayActivity.this,
                            R.string.net_error,
                            Toast.LENGTH_SHORT)
                            .show();
            }
        });
    }

    /**
     * 处理微信订单
     *
     * @param orderId
     */
    private void processWXOrder(String orderId) {
        // The loading dialog is closed in onResponse and in onFailure.
        showLoadingDialog();
        // Asks the server for WeChat prepay values for orderId under the WXPAY channel; each field
        // of the reply is copied into a PayReq below.
        Call<WXPayBean> call = HttpUtils.getClient().payWXOrder("WXPAY", orderId);

        call.enqueue(new Callback<WXPayBean>() {
            @Override
            public void onResponse(Response<WXPayBean> response,
                    Retrofit retrofit) {
                llPayWeixin.setEnabled(true);
                llPayZhifubao.setEnabled(true);
                // Closed before the status checks, so every branch below, including the error
                // toasts, runs with the dialog already gone.
                closeLoadingDialog();
                if (response.isSuccess()) {
                    WXPayBean wxPayBean = response.body();
                    int status = wxPayBean.getStatus();
                    if (status == 0) {
                        LogUtils.d("請求成功，获取订单中...");
                        PayReq req = new PayReq();

                        WXPayBean.DataEntity dataEntity = wxPayBean.getData();
                        // A status-0 reply without a data block is reported as a server error, and
                        // no request is sent to WeChat.
                        if (dataEntity != null) {
                            // Every field of the request is taken straight from the server reply;
                            // sign travels with the values it was made from, so changing any of
                            // them here would stop them matching.
                            req.appId = dataEntity.getAppid();
                            req.partnerId = dataEntity.getPartnerid();
                            req.prepayId = dataEntity.getPrepayid();
                            req.nonceStr = dataEntity.getNoncestr();
                            req.timeStamp = dataEntity.getTimestamp();
                            req.packageValue = dataEntity.getPackageX();
                            req.sign = dataEntity.getSign();
                            req.extData = "app data"; // optional

                            // sendReq only reports whether WeChat accepted the request, not
                            // whether payment succeeded, so it leaves isOK alone; a paid order
                            // closes this screen through WXPayEntryActivity.
                            boolean sent = api.sendReq(req);
                            LogUtils.d("isOK: " + sent);
                            if (!sent) {
                                Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            //服务端数据错误
                            Toast.makeText(PayActivity.this,
                                    R.string.server_error,
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }

                    } else {
                        //服务端数据错误
                        Toast.makeText(PayActivity.this,
                                "数据错误，请稍后再试",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    //网络错误
                    Toast.makeText(PayActivity.this,
                            R.string.net_error,
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Mirrors the end of onResponse: the rows are enabled and the dialog closed before
                // the network-error toast.
                llPayWeixin.setEnabled(true);
                llPayZhifubao.setEnabled(true);
                closeLoadingDialog();
                //网络访问错误
                Toast.makeText(PayActivity.this,
                        R.string.net_error,
                        Toast.LENGTH_SHORT)
                        .show();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from DetailActivity with isOK set closes the checkout.
        if (isOK) {
            finish();
        }
    }
}
