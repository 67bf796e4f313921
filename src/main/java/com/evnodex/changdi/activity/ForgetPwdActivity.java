/*
 * Lets a user set a new password after proving a phone number with a verification code, in one of
 * two modes chosen by the "comefrom" intent extra. In "pay" mode the phone number comes from
 * MyApplication and the phone row is hidden; in "login" mode the user types it. onClick rereads
 * every text field on each tap. The code button then calls getVerifyCode, and the confirm button
 * validates through checkData before calling reGetPwd (pay) or checkPhoneNoAPP (login). A
 * successful code request starts MycountTimer, which locks the code button for 60 seconds, and
 * onDestroy cancels that timer.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.LoginBean;
import com.evnodex.changdi.bean.VerifyCodeBean;
import com.evnodex.changdi.http.HttpUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up only in "login" mode and null otherwise, which is why onClick reads it only when
     * comfrom is "login".
     */
    private EditText etForgetpwdUserphong;

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.et_forgetpwd_newpwd)
    EditText et_forgetpwd_newpwd;
    @Bind(R.id.et_forgetpwd_affirm)
    EditText et_forgetpwd_affirm;
    @Bind(R.id.et_forgetpwd_verifycode)
    EditText et_forgetpwd_verifycode;
    @Bind(R.id.btn_forgetpwd_verifycode)
    Button btn_forgetpwd_verifycode;
    @Bind(R.id.btn_forgetpwd_confirm)
    Button btn_forgetpwd_confirm;
    @Bind(R.id.ll_forgerpwd_userphone)
    LinearLayout llForgerpwdUserphone;


    private MycountTimer mycountTimer;
    private MyApplication application;
    /**
     * Set once from MyApplication in pay mode, or reread from the phone field on every click in
     * login mode.
     */
    private String userPhone;
    private String newpwd;
    private String affirm;
    private String verifyCode;
    /**
     * Entry mode copied from the "comefrom" extra. Every branch compares it with "pay" or "login";
     * with any other value the confirm button sends no request after validation.
     */
    private String comfrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind can find views, and binding has
        // to finish before initView touches the bound fields.
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivTitlebarLefticon.setVisibility(View.VISIBLE);

        comfrom = getIntent().getStringExtra("comefrom");
        application = (MyApplication) getApplication();
        if (comfrom.equals("pay")) {
            userPhone = application.getUserPhone();
            llForgerpwdUserphone.setVisibility(View.GONE);
        } else if (comfrom.equals("login")) {
            llForgerpwdUserphone.setVisibility(View.VISIBLE);
            // The phone field has no @Bind field, so it is found by hand, and only when its row is
            // shown.
            etForgetpwdUserphong = (EditText) findViewById(R.id.et_forgetpwd_userphone);

        }

        tvTitlebarTitlebar.setText("找回密码");
    }

    /**
     * Builds the countdown at 60000 ms total with a tick every 1000 ms, which gives the one-minute
     * lock on the code button. It then registers this activity as the click handler for the three
     * controls.
     */
    private void initData() {
        //初始化数据
        mycountTimer = new MycountTimer(60000, 1000);
        //添加点击事件
        ivTitlebarLefticon.setOnClickListener(this);
        btn_forgetpwd_verifycode.setOnClickListener(this);
        btn_forgetpwd_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All inputs are read before the switch, even for the back icon, so each request is built
        // from the latest text.
        newpwd = et_forgetpwd_newpwd.getText().toString().trim();
        affirm = et_forgetpwd_affirm.getText().toString().trim();
        verifyCode = et_forgetpwd_verifycode.getText().toString().trim();
        if (comfrom.equals("login")) {
            userPhone = etForgetpwdUserphong.getText().toString().trim();
        }
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
            case R.id.btn_forgetpwd_verifycode:
                // In pay mode this sends the stored account phone; in login mode it sends the
                // number just typed.
                getVerifyCode(userPhone);
                break;
            case R.id.btn_forgetpwd_confirm:
                // Checks run in order: empty fields first (checkData shows its own toast), then an
                // exact match of the two trimmed passwords, then the mode picks the endpoint.
                if (checkData(newpwd, affirm, verifyCode)) {
                    if (newpwd.equals(affirm)) {
                        if (comfrom.equals("pay")) {
                            reGetPwd(newpwd, verifyCode);
                        } else if (comfrom.equals("login")) {
                            checkPhoneNoAPP(userPhone, newpwd, verifyCode);
                        }
                    } else {
                        Toast.makeText(this, "您两次输入的密码不一样，请您重新输入", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    /**
     * Pay-mode reset. The phone number comes from the userPhone field rather than a parameter. The
     * server status picks the toast: 1 success, 0 system error, 2 no payment password set, 3 wrong
     * code. Any other status, or a non-success HTTP response, shows nothing.
     */
    private void reGetPwd(final String newpwd, String verifyCode) {
        showLoadingDialog();
        HttpUtils.getClient().setPasswordForUser(userPhone, newpwd, verifyCode).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Response<LoginBean> response, Retrofit retrofit) {
                // The dialog is closed before any status check, so it goes away even when the
                // response produces no toast.
                closeLoadingDialog();
                if (response.isSuccess()) {
                    LoginBean loginBean = response.body();
                    int status = loginBean.status;
                    String msg = loginBean.msg;
                    System.out.println("msg" + msg + "status" + status);
                    if (status == 1) {
                        //data里面值为1成功，0系统异常

                        Toast.makeText(ForgetPwdActivity.this, "密码设置成功", Toast.LENGTH_SHORT).show();
                    } else if (status == 0) {
                        Toast.makeText(ForgetPwdActivity.this, "系统异常", Toast.LENGTH_SHORT).show();

                    } else if (status == 2) {
                        Toast.makeText(ForgetPwdActivity.this, "您未设置支付密码", Toast.LENGTH_SHORT).show();
                    } else if (status == 3) {
                        Toast.makeText(ForgetPwdActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(ForgetPwdActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Login-mode reset. The client call takes the code before the new password. Status 0 means
     * success here, any other status shows the system-error toast, and the activity stays open
     * either way.
     */
    private void checkPhoneNoAPP(String userPhone, String newpwd, String verifyCode) {
        showLoadingDialog();
        HttpUtils.getClient().checkPhoneNoAPP(userPhone, verifyCode, newpwd).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Response<LoginBean> response, Retrofit retrofit) {
                closeLoadingDialog();
                if (response.isSuccess()) {
                    LoginBean loginBean = response.body();
                    int status = loginBean.status;
                    String msg = loginBean.msg;
                    System.out.println("msg" + msg + "status" + status);
                    if (status == 0) {
                        Toast.makeText(ForgetPwdActivity.this, "密码找回成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ForgetPwdActivity.this, "系统异常", Toast.LENGTH_SHORT).show();
                    }


                }

            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(ForgetPwdActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Asks the server for a code for the given phone. Only status 0 starts the countdown; any
     * other status shows the server's msg. Unlike the two reset calls, a non-success HTTP response
     * here also shows the network-error toast.
     */
    private void getVerifyCode(String userPhone) {
        showLoadingDialog();
        HttpUtils.getClient().getVerifyCode(userPhone).enqueue(new Callback<VerifyCodeBean>() {
            @Override
            public void onResponse(Response<VerifyCodeBean> response, Retrofit retrofit) {
                closeLoadingDialog();
                if (response.isSuccess()) {
                    VerifyCodeBean verifyCodeBean = response.body();
                    int status = verifyCodeBean.status;
                    String msg = verifyCodeBean.msg;
                    if (status == 0) {

                        mycountTimer.start();
                    } else {
                        Toast.makeText(ForgetPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(ForgetPwdActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(ForgetPwdActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Checks only for emptiness, in the order new password, confirmation, code, and stops at the
     * first empty one with its own toast. For example, with all three empty only the new-password
     * prompt appears.
     */
    private boolean checkData(String newpwd, String affirm, String verifyCode) {
        if (TextUtils.isEmpty(newpwd)) {

            Toast.makeText(ForgetPwdActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(affirm)) {

            Toast.makeText(ForgetPwdActivity.this, "请再次输入确认", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(verifyCode)) {

            Toast.makeText(ForgetPwdActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }

    }

    //定义一个倒计时的内部类
    class MycountTimer extends CountDownTimer {

        /**
         * Takes the total duration and the tick interval in milliseconds and passes them straight
         * to CountDownTimer.
         */
        public MycountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // When time runs out the button becomes clickable again with a "get again" label.
            btn_forgetpwd_verifycode.setText("重新获取");
            btn_forgetpwd_verifycode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs every second: it keeps the button unclickable and shows whole seconds left
            // using integer division, so 45300 ms left shows "45S".
            btn_forgetpwd_verifycode.setClickable(false);
            btn_forgetpwd_verifycode.setText(millisUntilFinished / 1000 + "S");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching the button after the activity is gone. The
        // timer is created in initData, so it exists by this point.
        mycountTimer.cancel();
    }

}
