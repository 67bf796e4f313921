/*
 * Runs the sign-up screen, where the user enters a phone number, a password and a verification
 * code, ticks the agreement box and presses register. Leaving the phone field sends checkPhone,
 * whose answer sets phoneCanRegister, and entering the field clears it again. register is sent
 * only while that flag is true and checkData passes. The code button calls getVerifyCode, and on
 * status 0 a 60-second countdown keeps that button unclickable. A successful register stores the
 * phone, then closes every activity tracked by AppManager, first starting MainActivity unless
 * comefrom was frommenu.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.LoginBean;
import com.evnodex.changdi.bean.RegisterBean;
import com.evnodex.changdi.bean.VerifyCodeBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.util.LogUtils;
import com.evnodex.changdi.util.SPUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView mIvTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView mTvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView mIvTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView mTvTitlebarRighttext;
    @Bind(R.id.et_register_phone)
    EditText mEtRegisterPhone;
    @Bind(R.id.et_register_pwd)
    EditText mEtRegisterPwd;
    @Bind(R.id.et_register_verifycode)
    EditText mEtRegisterVerifycode;
    @Bind(R.id.btn_register_verifycode)
    Button mBtnRegisterVerifycode;
    @Bind(R.id.cb_register_agree)
    CheckBox mCbRegisterAgree;
    @Bind(R.id.tv_register_xieyi)
    TextView mTvRegisterXieyi;
    @Bind(R.id.btn_register_register)
    Button mBtnRegisterRegister;
    /**
     * Created once in initData, started for each accepted code request, and cancelled in
     * onDestroy.
     */
    private MycountTimer mycountTimer;
    private MyApplication application;
    /**
     * Holds the comefrom extra. Only the value frommenu changes what happens after a successful
     * register.
     */
    private String from;
    /**
     * Set by checkPhone's reply and cleared when the phone field gains focus. A register press is
     * refused while it is false.
     */
    private boolean phoneCanRegister = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Tracked by AppManager so that finishAllActivity after a successful register also closes
        // this screen.
        AppManager.getAppManager().addActivity(this);
        initView();
        initData();
    }

    private void initView() {
        from = getIntent().getStringExtra("comefrom");
        application = (MyApplication) getApplication();
        mTvTitlebarTitlebar.setText("注册");
        mIvTitlebarLefticon.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Runs for 60 000 ms with a tick every 1 000 ms.
        mycountTimer = new MycountTimer(60 * 1000, 1000);
        mIvTitlebarLefticon.setOnClickListener(this);
        mBtnRegisterRegister.setOnClickListener(this);
        mBtnRegisterVerifycode.setOnClickListener(this);
        mTvRegisterXieyi.setOnClickListener(this);
        mEtRegisterPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String phone = mEtRegisterPhone.getText().toString().trim();
                // The check runs only when focus is lost, so a number typed without leaving the
                // field is never checked; back in the field, the number may change and counts as
                // unchecked again.
                if (!hasFocus) {
                    checkPhone(phone);
                } else {
                    phoneCanRegister = false;
                }
            }
        });
    }

    private void checkPhone(String phone) {
        // The call is asynchronous. Until the reply arrives the flag keeps its previous value,
        // which is false after the field was focused, so a register press in between is refused.
        HttpUtils.getClient().checkPhone(phone).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Response<LoginBean> response, Retrofit retrofitInstance) {
                if (response.isSuccess()) {
                    LoginBean loginBean = response.body();
                    int status = loginBean.status;
                    String msg = loginBean.msg;
                    if (status == 0) {//可以注册
                        phoneCanRegister = true;
                    } else {
                        // Any other status marks the number as unusable and shows the server's
                        // message.
                        phoneCanRegister = false;
                        Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // An HTTP error or a network failure leaves phoneCanRegister unchanged.
                    Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
            case R.id.btn_register_register:
                LogUtils.toast(this, "注册");
                String phone = mEtRegisterPhone.getText().toString().trim();
                String pwd = mEtRegisterPwd.getText().toString().trim();
                String code = mEtRegisterVerifycode.getText().toString().trim();
                boolean isAgree = mCbRegisterAgree.isChecked();
                boolean ok = checkData(phone, pwd, code, isAgree);
                // If checkData fails, its toast for the first problem is followed by the general
                // failure toast. If only the phone check fails, the general toast appears alone.
                if (ok&&phoneCanRegister) {
                    //注册
                    register(phone, pwd, code);
                } else {
                    Toast.makeText(this,"注册失败",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_register_xieyi:
                Intent intent = new Intent(this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_register_verifycode:
                String codePhone = mEtRegisterPhone.getText().toString().trim();
                // An empty number is warned about and not sent to getVerifyCode.
                if (TextUtils.isEmpty(codePhone)) {
                    Toast.makeText(this, "手机号错误,请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    //请求验证码
                    getVerifyCode(codePhone);
                }
                break;
        }
    }

    private void register(final String phone, String pwd, String code) {
        // The loading dialog is closed in both callbacks, so it goes away however the call ends.
        showLoadingDialog();
        HttpUtils.getClient().userRegister(phone, pwd, code, application.getUuid()).enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Response<RegisterBean> response, Retrofit retrofitInstance) {
                closeLoadingDialog();
                if (response.isSuccess()) {
                    RegisterBean registerBean = response.body();
                    int status = registerBean.status;
                    String msg = registerBean.msg;
                    // Only status 0 counts as a successful registration; any other status shows
                    // the server's message.
                    if (status == 0) {
                        LogUtils.toast(RegisterActivity.this, "注册成功");
                        //保存用户账号
                        SPUtils.saveInfoStringData(RegisterActivity.this, "user_phone", phone);
                        application.setUserPhone(phone);
                        // From the menu, the tracked activities are closed without starting
                        // another one. Otherwise MainActivity is started before they are closed.
                        if ("frommenu".equals(from)) {
                            AppManager.getAppManager().finishAllActivity();
                        } else {
                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                            startActivity(intent);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }else {
                        Toast.makeText(RegisterActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(RegisterActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(RegisterActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void getVerifyCode(String phone) {
        showLoadingDialog();
        HttpUtils.getClient().getVerifyCode(phone).enqueue(new Callback<VerifyCodeBean>() {
            @Override
            public void onResponse(Response<VerifyCodeBean> response, Retrofit retrofitInstance) {
                closeLoadingDialog();
                if (response.isSuccess()) {
                    VerifyCodeBean verifyCodeBean = response.body();
                    int status = verifyCodeBean.status;
                    String msg = verifyCodeBean.msg;
                    if (status == 0) {
                        // The countdown starts only after the server accepts the request. Because
                        // onTick keeps the button unclickable, a new request is possible only
                        // after onFinish.
                        mycountTimer.start();
                    } else {
                        Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(RegisterActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Checks run in a fixed order and only the first problem is reported; for example, an empty
     * password with an unticked box shows only the password toast. The caller trims the inputs, so
     * text made only of spaces counts as empty.
     */
    private boolean checkData(String phone, String pwd, String code, boolean isAgree) {
        boolean valid = false;
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (!isAgree) {
            Toast.makeText(this, "同意协议方可注册", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 改变字体颜色
     */
    private void changeTextColor() {
        String declare = mTvRegisterXieyi.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(declare);
        TextViewURLSpan myURLSpan = new TextViewURLSpan();
        // Characters 7 to 12 of the agreement text become the clickable span, so the text must be
        // at least 13 characters long or setSpan throws.
        style.setSpan(myURLSpan,7,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRegisterXieyi.setText(style);
        // LinkMovementMethod is what lets the span receive taps.
        mTvRegisterXieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Draws its span in white. When tapped it only shows a toast, unlike the text view's own click
     * listener, which opens AgreementActivity.
     */
    private class TextViewURLSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FFFFFF"));
        }

        @Override
        public void onClick(View widget) {
            LogUtils.toast(RegisterActivity.this, "进入协议页面");
        }
    }

    /**
     * Locks the code button while it counts down and unlocks it with a retry label when it
     * finishes.
     */
    class MycountTimer extends CountDownTimer {
        public MycountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnRegisterVerifycode.setText("重新获取");
            mBtnRegisterVerifycode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnRegisterVerifycode.setClickable(false);
            // Integer division shows whole seconds; for example, 45 300 ms left is shown as 45S.
            mBtnRegisterVerifycode.setText(millisUntilFinished / 1000 + "S");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops any further ticks from updating the button after the screen is
        // destroyed.
        mycountTimer.cancel();
    }
}
