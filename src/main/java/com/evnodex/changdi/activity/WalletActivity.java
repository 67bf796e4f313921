/*
 * Shows the wallet balance handed in by the caller and sends taps to recharge, recharge history,
 * pay-password reset or back. On creation and on restart it asks the server whether the user has a
 * pay password. The recharge entry reads that cached answer to choose between the password setup
 * screen and the recharge screen. The phone number that initView reads from the application object
 * keys the request, so initView must run before the query.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class WalletActivity extends BaseActivity implements View.OnClickListener {
    

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.tv_wallet_num)
    TextView mWalletMoney;
    @Bind(R.id.ll_wallet_recharge)
    LinearLayout mWalletRecarge;
    @Bind(R.id.ll_wallet_rechargerecord)
    LinearLayout mWalletRechargerecord;
    @Bind(R.id.ll_wallet_passworld)
    LinearLayout mWalletPassworld;
    private String money;
    private MyApplication application;
    private String userPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Binding must come before initView and initData, which dereference the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        isSetPwd();
    }

    /**
     * Asks again on every return, so a pay password set meanwhile (e.g. on the setup screen) lets
     * recharge through.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isSetPwd();
    }

    private void initData() {
        ivTitlebarLefticon.setOnClickListener(this);
        mWalletRecarge.setOnClickListener(this);
        mWalletRechargerecord.setOnClickListener(this);
        mWalletPassworld.setOnClickListener(this);
        ivTitlebarLefticon.setOnClickListener(this);
    }


    private void initView() {
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        tvTitlebarTitlebar.setText("我的钱包");
        // The balance is the caller's string, shown unchanged; nothing here formats or parses it.
        money = getIntent().getStringExtra("money");
        mWalletMoney.setText(money);
        application = (MyApplication) getApplication();
        userPhone = application.getUserPhone();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ll_wallet_recharge:
                // The flag starts false and only a server reply sets it. A tap before any reply
                // has set it, for example while the first request is in flight or after it failed,
                // opens the password setup screen.
                if(!isSetPwd){
                   Intent intentRec=new Intent(WalletActivity.this,PassworlSetdActivity.class);
                    startActivity(intentRec);
                }else{
                    Intent intentRec=new Intent(WalletActivity.this,RechargeActivity.class);
                    startActivity(intentRec);
                }
                break;

            case R.id.ll_wallet_rechargerecord:
                Intent intentGer=new Intent(WalletActivity.this,RechargeGerecordActivity.class);
                startActivity(intentGer);
                break;
            case R.id.ll_wallet_passworld:
                Intent intentPass=new Intent(WalletActivity.this,ReSetPassworldActivity.class);
                // The comefrom extra set to wallet tells the reset screen which screen opened it.
                intentPass.putExtra("comefrom","wallet");
                startActivity(intentPass); 
                break;
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
        }
    }


    /**
     * Cached answer of the latest pay-password query; it is false until a reply sets it.
     */
    boolean isSetPwd;
    /**
     * Asks the server, asynchronously, whether this user has a pay password and stores the answer
     * in isSetPwd.
     */
    public void isSetPwd() {
        System.out.println("userPhone:"+userPhone);
        HttpUtils.getClient().isHavePayPwd(userPhone).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Response<LoginBean> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    LoginBean loginBean = response.body();
                    int status = loginBean.status;
                    String msg = loginBean.msg;
                    // Only status 1 and status 2 change the flag. An unsuccessful HTTP reply or
                    // any other status keeps the earlier answer and shows the user nothing.
                    if(status==1){
                        isSetPwd=true;
                    }else if(status==2){
                        isSetPwd=false;
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure shows a toast but keeps the previous flag.
                Toast.makeText(WalletActivity.this, R.string.net_error,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
