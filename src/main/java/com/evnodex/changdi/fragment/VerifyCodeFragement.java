/*
 * Signs a user in with a phone number and a code sent by the server. onCreateView inflates and
 * binds the layout, reads the uuid from the application and routes the four clickable views to
 * onClick. onClick requests a code, logs in, or opens the register or forgot-password screen. Both
 * requests run asynchronously through HttpUtils' client and show the host LoginActivity's loading
 * dialog; each callback first returns if the fragment has no activity, then closes the dialog. An
 * accepted code request starts a 60-second countdown on the request button, which onDestroyView
 * cancels before the views are unbound.
 */
package com.evnodex.changdi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.activity.ForgetPwdActivity;
import com.evnodex.changdi.activity.LoginActivity;
import com.evnodex.changdi.activity.MainActivity;
import com.evnodex.changdi.activity.RegisterActivity;
import com.evnodex.changdi.bean.LoginBean;
import com.evnodex.changdi.bean.VerifyCodeBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.util.LogUtils;
import com.evnodex.changdi.util.SPUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class VerifyCodeFragement extends Fragment implements View.OnClickListener {

    @Bind(R.id.et_codelogin_phone)
    EditText etCodeloginPhone;
    @Bind(R.id.et_codelogin_verifycode)
    EditText etCodeloginVerifycode;
    @Bind(R.id.btn_codelogin_verifycode)
    Button btnCodeloginVerifycode;
    @Bind(R.id.btn_codelogin_login)
    Button btnCodeloginLogin;
    @Bind(R.id.tv_codelogin_register)
    TextView tvCodeloginRegister;
    @Bind(R.id.tv_pwdlogin_forgetpass)
    TextView tvPwdloginForgetpass;

    private View view;
    private MycountTimer mycountTimer;
    private MyApplication application;
    private String uuid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.fragment_verifycodelogin, container, false);
        AppManager.getAppManager().addActivity(getActivity());
        // Binding must run before initData, which calls setOnClickListener on the bound fields and
        // would hit null fields otherwise.
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        application = (MyApplication) getActivity().getApplication();
        // Read once per view creation and sent with each code-login request.
        uuid = application.getUuid();

    }

    private void initData() {
        btnCodeloginLogin.setOnClickListener(this);
        tvCodeloginRegister.setOnClickListener(this);
        btnCodeloginVerifycode.setOnClickListener(this);
        // 60000 ms in total with a tick every 1000 ms. onTick shows whole seconds left, so 59999
        // ms left shows "59S". The timer is created here but started only after the server accepts
        // a code request.
        mycountTimer = new MycountTimer(60000,1000);
        tvPwdloginForgetpass.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_pwdlogin_forgetpass:
                Intent intent = new Intent(getActivity(),ForgetPwdActivity.class);
                intent.putExtra("comefrom","login");
                startActivity(intent);
                break;
            case R.id.btn_codelogin_verifycode:
                String phone = etCodeloginPhone.getText().toString().trim();
                // The phone is trimmed first, so a field holding only spaces also counts as empty
                // and no request is sent.
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(getActivity(), "请输入手机号",Toast.LENGTH_SHORT).show();
                }else{
                    getCodeData(phone);

                }
                break;
            case R.id.btn_codelogin_login:
                verifyUser();
                break;
            case R.id.tv_codelogin_register:
                Intent registerIntent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(registerIntent);
                break;
        }
    }

    private void verifyUser() {
        // Kept final so the login callback can store the same number that was sent.
        final String phone = etCodeloginPhone.getText().toString().trim();
        String code = etCodeloginVerifycode.getText().toString().trim();
            ((LoginActivity)getActivity()).showLoadingDialog();
            // The loading dialog opened just before is closed in both callbacks after the host
            // check. The cast means the fragment must sit in a LoginActivity.
            HttpUtils.getClient().loginByCode(phone, code,uuid).enqueue(new Callback<LoginBean>() {
                @Override
                public void onResponse(Response<LoginBean> response, Retrofit retrofit) {
                    // The login screen was left before the reply came.
                    if (getActivity() == null) return;
                    ((LoginActivity) getActivity()).closeLoadingDialog();
                    LogUtils.d("code: " + response.code() + "");
                    // isSuccess covers HTTP 2xx replies, where the body's status then decides the
                    // outcome. Any other code shows the server-error toast.
                    if (response.isSuccess()) {
                        LoginBean loginBean = response.body();
                        int status = loginBean.status;// 0成功  1失败
                        String msg = loginBean.msg;
                        if (status == 0) {// 登录成功
                            // The number is kept both in shared preferences and on the application
                            // object. WaitEvaluateFragment reads the application copy to fetch its
                            // orders.
                            SPUtils.saveInfoStringData(getActivity(), "user_phone", phone);
                            application.setUserPhone(phone);
                            LoginActivity act = (LoginActivity) getActivity();
                            String comefrom = act.from;
                            // A from value of "frommenu" only closes the login screen. Any other
                            // value, null included, opens MainActivity first and then closes the
                            // login screen.
                            if("frommenu".equals(comefrom)){
                                getActivity().finish();
                            }else{
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }

                        } else {
                            // Any non-zero status shows the server's own message.
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "服务器错误请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (getActivity() == null) return;
                    ((LoginActivity) getActivity()).closeLoadingDialog();
                    Toast.makeText(getActivity(), "网络错误请稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
    }




    /**
     * 获取验证码
     * @param phone
     */
    private void getCodeData(String phone) {
        // 去请求验证码
        ((LoginActivity)getActivity()).showLoadingDialog();
        // Status 1 shows the server's message and status 0 starts the countdown. Any other status
        // only closes the dialog.
        HttpUtils.getClient().getVerifyCode(phone).enqueue(new Callback<VerifyCodeBean>() {
            @Override
            public void onResponse(Response<VerifyCodeBean> response, Retrofit retrofit) {
                // The login screen was left before the reply came.
                if (getActivity() == null) return;
                ((LoginActivity)getActivity()).closeLoadingDialog();
                LogUtils.d("返回码："+response.code());
                response.code();
                if(response.isSuccess()) {
                    VerifyCodeBean verifyCodeBean = response.body();
                    int status = verifyCodeBean.status;
                    String msg = verifyCodeBean.msg;
                    if (status == 1) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    } else if (status == 0) {// 获取成功，开始计时
                        // The countdown locks the request button until onFinish, so no second code
                        // can be requested during the 60 seconds.
                        mycountTimer.start();
                    }
                }else{
                    // Non-2xx replies and network failures both show the same net_error text.
                    Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Throwable t) {
                if (getActivity() == null) return;
                ((LoginActivity) getActivity()).closeLoadingDialog();
                Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 计时器
     */
    class  MycountTimer extends CountDownTimer{

        /**
         * millisInFuture 防止时间，毫秒，就是总的时间
         * countDownInterval 隔时间，毫秒，就是间隔时间
         * @param millisInFuture
         * @param countDownInterval
         */
        public MycountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnCodeloginVerifycode.setText("重新获取");
            btnCodeloginVerifycode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable is set false on every tick, not just once, and only onFinish sets it back,
            // so the button stays locked for the whole countdown.
            btnCodeloginVerifycode.setClickable(false);
            btnCodeloginVerifycode.setText((millisUntilFinished/1000)+"S");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("解绑了");
        // 视图解绑后按钮为空，停止计时
        if (mycountTimer != null) {
            mycountTimer.cancel();
        }
        // Nulls the bound fields through the generated ViewBinder. It comes after cancel, which
        // stops any later onTick or onFinish from touching the button.
        ButterKnife.unbind(this);
    }
}
