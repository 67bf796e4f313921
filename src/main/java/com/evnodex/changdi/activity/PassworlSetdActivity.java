/*
 * Lets the current user set a payment password by typing it twice. initView reads the user's phone
 * from the application object, and initData registers click handling. When the two entries match,
 * onClick calls present, which sends the phone and password to the server. The server's status
 * code chooses the toast shown: set, already set, or system error. Transport failures show a
 * network error toast instead.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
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

public class PassworlSetdActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.et_passworldset_inital)
    EditText et_passworldset_inital;
    @Bind(R.id.et_passworldset_affirm)
    EditText et_passworldset_affirm;
    @Bind(R.id.bt_passworldset_affirm)
    Button bt_passworldset_affirm;
    private MyApplication application;
    /**
     * Cached once in initView from MyApplication and sent unchanged with every submit.
     */
    private String userPhone;
    private String initalpass;
    private String affirmpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passworldset);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivTitlebarLefticon.setImageResource(R.drawable.back_arrow);
        tvTitlebarTitlebar.setText("设置密码");
        application = (MyApplication) getApplication();
        userPhone=application.getUserPhone();
    }

    private void initData(){
        ivTitlebarLefticon.setOnClickListener(this);
        bt_passworldset_affirm.setOnClickListener(this);
        // These reads happen before the user can type anything. onClick reads both fields again,
        // so a submit always uses the current text.
        initalpass = et_passworldset_inital.getText().toString();
        affirmpass = et_passworldset_affirm.getText().toString();

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
            case R.id.bt_passworldset_affirm:
                initalpass = et_passworldset_inital.getText().toString();
                affirmpass = et_passworldset_affirm.getText().toString();
                //两次输入的密码相同时才提交给后台
                if (initalpass.equals(affirmpass)) {
                    // Reached only when both texts match exactly, case and spaces included. A
                    // mismatch shows nothing, and two empty fields count as a match.
                    present(initalpass);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The parameter shadows the field of the same name. The request pairs it with userPhone and
     * runs asynchronously, with no loading dialog on this screen.
     */
    private void present(String initalpass){
        HttpUtils.getClient()
                .setRechargePassword(userPhone,initalpass)
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Response<LoginBean> response, Retrofit retrofit) {
                        // A non-2xx reply falls through here without any toast.
                        if (response.isSuccess()) {
                            LoginBean bean = response.body();
                            int status=bean.status;
                            String msg=bean.msg;
                            // Status 1 means the password was set and 3 means one was already set.
                            // Any other value, including 0, gets the generic system error toast.
                            if (status==1){
                                //密码设置成功
                                Toast.makeText(PassworlSetdActivity.this,"密码设置成功",Toast.LENGTH_LONG).show();
                            }else if (status==3){
                                //已设置过支付密码
                                Toast.makeText(PassworlSetdActivity.this,"您已设置过支付密码不必重复设置",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(PassworlSetdActivity.this,"系统错误",Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Only transport failures reach here; this toast is short, unlike the long
                        // status toasts above.
                        Toast.makeText(PassworlSetdActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
