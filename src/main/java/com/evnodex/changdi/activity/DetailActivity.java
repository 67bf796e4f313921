/*
 * Confirms payment of an order with the user's account balance. The order id and amount come from
 * the starting intent and the user's phone from the application object. Confirming opens a
 * trade-password popup, whose callback sends the order id and password to the payment call. The
 * reply's status code picks a toast: success returns result code 1 and closes, an already-paid
 * order closes without a result, and other errors keep the screen open for another try.
 */
package com.evnodex.changdi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.LoginBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.TradePwdPopUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DetailActivity extends Activity implements View.OnClickListener, TradePwdPopUtils.CallBackTradePwd {
    private ImageView iv_detail_back;
    private TextView tv_detail_user;
    private TextView tv_detail_money;
    Button bt_detail_confirm;
    private String orderId;
    private String money;
    private MyApplication application;
    RelativeLayout lin;
    private TradePwdPopUtils pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title bar must happen before setContentView, or Android rejects the window
        // feature request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_detail_money);
        // The order id is only stored and used for the payment call; the amount is shown exactly
        // as passed in.
        orderId=getIntent().getStringExtra("order_id");
        money = getIntent().getStringExtra("money");
        application = (MyApplication) getApplication();
        tv_detail_money=(TextView) findViewById(R.id.tv_detail_money);
        tv_detail_money.setText(money);
        tv_detail_user=(TextView) findViewById(R.id.tv_detail_user);
        tv_detail_user.setText(application.getUserPhone());
        bt_detail_confirm=(Button) findViewById(R.id.bt_detail_confirm);
        bt_detail_confirm.setOnClickListener(this);
        // The popup reports the entered password through callBaceTradePwd, which this activity
        // implements.
        pop = new TradePwdPopUtils(this);
        // This layout is the anchor the popup is shown against.
        lin= (RelativeLayout) findViewById(R.id.rl_back);
        pop.setCallBackTradePwd(this);

        iv_detail_back= (ImageView) findViewById(R.id.iv_detail_back);
        iv_detail_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;
            case R.id.bt_detail_confirm:
                // The popup is only shown here; payment starts only when the popup calls back with
                // a password.
                pop.showPopWindow(this, this, lin);
                break;

        }
    }
    @Override
    public void callBaceTradePwd(String pwd) {
        processChangChongBi(pwd);
    }
    private void processChangChongBi(String pwd) {
        HttpUtils.getClient().payByChangdeeBi(orderId, pwd).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Response<LoginBean> response, Retrofit retrofit) {
                // Non-success HTTP responses show the server-error toast.
                if (response.isSuccess()) {
                    LoginBean loginBean = response.body();
                    // Status codes: 1 paid, 0 system error, 2 wrong payment password, 3 no payment
                    // password set, 4 insufficient balance, 5 already paid; any other value shows
                    // nothing.
                    int status = loginBean.status;
                    System.out.println(status);
                    if (status == 1) {
                        Toast.makeText(DetailActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        // The caller receives a boolean "status" of true with result code 1.
                        intent.putExtra("status", true);
                        setResult(1, intent);
                        finish();
                    } else if (status == 0) {
                        // Codes 0, 2, 3 and 4 leave the screen open so the user can confirm again.
                        Toast.makeText(DetailActivity.this, "系统错误", Toast.LENGTH_LONG).show();
                    } else if (status == 2) {
                        Toast.makeText(DetailActivity.this, "支付密码错误", Toast.LENGTH_LONG).show();
                    } else if (status == 3) {
                        Toast.makeText(DetailActivity.this, "未设置支付密码", Toast.LENGTH_LONG).show();
                    } else if (status == 4) {
                        Toast.makeText(DetailActivity.this, "余额不足", Toast.LENGTH_LONG).show();
                    } else if (status == 5) {
                        Toast.makeText(DetailActivity.this, "该订单已被支付", Toast.LENGTH_LONG).show();
                        // An already-paid order closes the screen without setting a result.
                        finish();
                    }
                } else {
                    Toast.makeText(DetailActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network failures show a short net-error toast and leave the screen open.
                Toast.makeText(DetailActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
