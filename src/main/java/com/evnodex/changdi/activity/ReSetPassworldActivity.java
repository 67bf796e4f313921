/*
 * Lets the user change a password by typing values into three fields and pressing a button. The
 * screen sends one of two server requests, chosen by the "comefrom" extra it was started with.
 * onCreate binds the views, then initView reads that extra and the phone number stored in the
 * application object. initData registers this activity as the click listener for the back icon and
 * the submit button. onClick checks the input, picks the request and closes the screen. Each
 * request runs asynchronously through Retrofit, and its callback only shows a toast.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.LoginBean;
import com.evnodex.changdi.http.HttpUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ReSetPassworldActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.et_resetpassworld_affirm)
    EditText et_resetpassworld_affirm;
    @Bind(R.id.et_resetpassworld_inital)
    EditText et_resetpassworld_inital;
    @Bind(R.id.et_resetpassworld_newpass)
    EditText et_resetpassworld_newpass;
    @Bind(R.id.bt_resetpassworld_affirm)
    Button bt_resetpassworld_affirm;
    /**
     * Source of userPhone. Set once in onCreate before initView reads from it.
     */
    private MyApplication application;
    private String affirmpass;
    private String initalpass;
    private String newpass;
    private String userPhone;
    /**
     * Copy of the "comefrom" extra. onClick only sends a request when it equals "wallet" or
     * "login".
     */
    private String comfrom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every @Bind id
        // in the content view and fails on a missing one.
        setContentView(R.layout.activity_resetpassworld);
        ButterKnife.bind(this);
        application = (MyApplication) getApplication();
        initView();
        initData();
    }

    private void initView() {
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        tvTitlebarTitlebar.setText("修改支付密码");
        Intent intent = getIntent();
        comfrom = intent.getStringExtra("comefrom");
        // Sent as the first argument of both password requests.
        userPhone = application.getUserPhone();
    }

    private void initData() {
        ivTitlebarLefticon.setOnClickListener(this);
        bt_resetpassworld_affirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_resetpassworld_affirm:
                //先获取值
                affirmpass = et_resetpassworld_affirm.getText().toString();
                // This value is passed unchanged as the third request argument and is never
                // checked here, so an empty value is still sent.
                initalpass = et_resetpassworld_inital.getText().toString();
                newpass = et_resetpassworld_newpass.getText().toString();
                //判断两次输入是否一致
                if (TextUtils.isEmpty(newpass)) {
                    // An empty new value stops here, and the confirmation is not looked at. For
                    // example, new "" and confirmation "" gives this toast and sends nothing.
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
                } else if (newpass.equals(affirmpass)) {
                    // Only reached when the new value is given and the confirmation matches it.
                    if (comfrom.equals("wallet")) {
                        // Example: comefrom "wallet" with new and confirmation both "1234" calls
                        // present("1234", …). A comefrom of "login" calls updatePassword instead.
                        // Any other value sends nothing, yet the activity still finishes right
                        // after, without waiting for a reply.
                        present(newpass, initalpass);
                    } else if (comfrom.equals("login")) {
                        updatePassword(newpass, initalpass);
                    }
                    //提交后结束activity
                    ReSetPassworldActivity.this.finish();
                } else {
                    // Reached when the new value is non-empty but differs from the confirmation,
                    // for example "1234" and "1243".
                    Toast.makeText(this, "两次输入不一样请您重新确认", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_titlebar_lefticon:
                ReSetPassworldActivity.this.finish();
                break;
        }
    }

    /**
     * 更改充值密码接口
     */
    private void present(String newpass, String initalpass) {
        //改变充值密码
        HttpUtils.getClient().updateRechargePassword(
                userPhone,
                newpass,
                initalpass)
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Response<LoginBean> response, Retrofit retrofit) {
                        // A non-2xx reply shows nothing. For a 2xx reply this endpoint treats
                        // status 1 as success and 3 as a distinct case. Every other status,
                        // including 0, gets the generic error toast.
                        if (response.isSuccess()) {
                            LoginBean loginBean = response.body();
                            int status = loginBean.status;
                            String msg = loginBean.msg;
                            if (status == 1) {
                                Toast.makeText(ReSetPassworldActivity.this, "密码设置成功", Toast.LENGTH_LONG).show();
                            } else if (status == 3) {
                                Toast.makeText(ReSetPassworldActivity.this, "用户还没设置支付密码", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ReSetPassworldActivity.this, "系统错误", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Called when the request could not complete, for example on a network
                        // error. No retry is attempted.
                        Toast.makeText(ReSetPassworldActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the login-password change with the same three values as present. Unlike present, this
     * endpoint reports success as status 0.
     */
    private void updatePassword(String newpass, String initalpass) {
        //改变登录密码
        HttpUtils.getClient().updatePassword(
                userPhone,
                newpass,
                initalpass)
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Response<LoginBean> response, Retrofit retrofit) {
                        if (response.isSuccess()) {
                            LoginBean loginBean = response.body();
                            int status = loginBean.status;
                            String msg = loginBean.msg;
                            // Only 0 counts as success here, and every other status shows the same
                            // error toast.
                            if (status == 0) {
                                Toast.makeText(ReSetPassworldActivity.this, "密码设置成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ReSetPassworldActivity.this, "系统错误", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Same transport-failure handling as present.
                        Toast.makeText(ReSetPassworldActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
