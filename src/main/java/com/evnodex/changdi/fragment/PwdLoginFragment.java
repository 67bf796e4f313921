/*
 * Signs the user in with phone number and password inside LoginActivity, and links to the
 * forgot-password and register screens. A login tap trims both inputs and checks that neither is
 * empty. It then shows the host's loading dialog and sends the phone, password and the
 * application's uuid to the server. Every reply closes the dialog. On status 0 the phone is saved
 * to shared preferences, the application's user phone is set from the reply and the host is
 * finished; other outcomes show a toast. The host must be a LoginActivity, because the code casts
 * getActivity() to it.
 */
package com.evnodex.changdi.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.evnodex.changdi.activity.RegisterActivity;
import com.evnodex.changdi.bean.RegisterBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.util.LogUtils;
import com.evnodex.changdi.util.SPUtils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 密码登陆
 */
public class PwdLoginFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and cleared in onDestroyView, so these fields are
     * valid only while the view exists.
     */
    @Bind(R.id.et_pwdlogin_phone)
    EditText mEtPwdloginPhone;
    @Bind(R.id.et_pwdlogin_pwd)
    EditText mEtPwdloginPwd;
    @Bind(R.id.btn_pwdlogin_login)
    Button mBtnPwdloginLogin;
    @Bind(R.id.tv_pwdlogin_register)
    TextView mTvPwdloginRegister;
    @Bind(R.id.tv_pwdlogin_forgetpass)
    TextView mPasswordForget;

    /**
     * Taken from the host in initData; supplies the uuid for login and is the toast context, so
     * toasts still work after the view is gone.
     */
    private MyApplication application;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against container without attaching, so the fragment manager attaches the view.
        View view =inflater.inflate(R.layout.fragment_pwdlogin, container, false);
        // Runs each time the view is created, so the host is registered again whenever the view is
        // recreated.
        AppManager.getAppManager().addActivity(getActivity());
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    private void initData() {
        // Must be set before any click, because checkData and login use application for toasts and
        // the uuid.
        application= (MyApplication) getActivity().getApplication();
        mPasswordForget.setOnClickListener(this);
        mBtnPwdloginLogin.setOnClickListener(this);
        mTvPwdloginRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pwdlogin_login://登录
                // Trimming means input made only of spaces counts as empty in checkData.
                String phone = mEtPwdloginPhone.getText().toString().trim();
                String pwd = mEtPwdloginPwd.getText().toString().trim();
                boolean isOk = checkData(phone, pwd);
                if (isOk) {
                    login(phone, pwd);
                }
                break;
            case R.id.tv_pwdlogin_forgetpass://忘记密码
                Intent intent=new Intent(getActivity(), ForgetPwdActivity.class);
                // ForgetPwdActivity receives the comefrom extra with the value login.
                intent.putExtra("comefrom", "login");
                startActivity(intent);
                break;
            case R.id.tv_pwdlogin_register://跳转去注册
                Intent registerIntent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(registerIntent);

                break;
        }
    }

    /**
     * 检验数据
     */
    private boolean checkData(String phone,String pwd){
        // Checks the phone before the password, so with both empty only the phone prompt shows. It
        // returns true only when both are non-empty and does not check the phone's format.
        boolean result=false;
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(application, "请输入手机号", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(application, "请输入密码", Toast.LENGTH_SHORT).show();
        }else {
            result=true;
        }
        return result;
    }

    /**
     * 登录
     */
    private void login(final String phone,String pwd){
        ((LoginActivity) getActivity()).showLoadingDialog();
        // The dialog is shown before enqueueing so it covers the whole request; both callbacks
        // close it.
        Call<RegisterBean> call= HttpUtils.getClient().loginByPwd(phone, pwd, application.getUuid());
        call.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(final Response<RegisterBean> response, Retrofit retrofit) {
                // The login screen was left before the reply came.
                if (getActivity() == null) return;
                ((LoginActivity)getActivity()).closeLoadingDialog();
                LogUtils.d("返回码：" + response.code());
                if(response.isSuccess()){
                    RegisterBean registerBean=response.body();
                    // Any status other than 0 shows the server's msg as it is.
                    int status=registerBean.status;
                    String msg = registerBean.msg;
                    if(status==0){
                        // The typed phone is saved locally, while the application's user phone
                        // comes from the reply's num field.
                        SPUtils.saveInfoStringData(getActivity(), "user_phone", phone);
                        application.setUserPhone(registerBean.num);
                        String from=((LoginActivity)getActivity()).from;
                        // The host is finished only after both values have been stored.
                        getActivity().finish();

                    }else {
                        Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Logs before the null check, so a failure is recorded even after the screen has
                // gone.
                LogUtils.d(t.toString());
                if (getActivity() == null) return;
                ((LoginActivity)getActivity()).closeLoadingDialog();
                Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed, since the fragment itself can
        // outlive its view.
        ButterKnife.unbind(this);
    }
}
