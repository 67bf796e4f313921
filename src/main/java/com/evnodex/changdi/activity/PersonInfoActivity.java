/*
 * Personal-info screen that shows the logged-in phone number and four account totals, and offers a
 * password reset and logout. onCreate binds the views, then initView reads the phone from
 * MyApplication and starts the totals request. initData then attaches the click listeners and
 * creates the number format that the request callback uses. The callback fills the totals from the
 * first entry of the server's data list, and onClick routes the three clickable views by id.
 */
package com.evnodex.changdi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.UserDataBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.util.SPUtils;

import java.text.DecimalFormat;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.tv_personinfo_nsername)
    TextView mPersonInfoUser;
    @Bind(R.id.ll_personinfo_setpass)
    LinearLayout mPersonInfoSetpass;
    @Bind(R.id.bt_personinfo_exit)
    Button exit;
    /**
     * Entries from the last successful totals response; only index 0 is ever displayed.
     */
    List<UserDataBean.DataEntity> uInfoList;
    @Bind(R.id.tv_person_totalamo)
    TextView mPersonTotalamo;
    @Bind(R.id.tv_person_totaleve)
    TextView mPersonTotaleve;
    @Bind(R.id.tv_person_totaltim)
    TextView mPersonTotaltim;
    @Bind(R.id.tv_person_totalnum)
    TextView mPersonTotalnum;
    private String userPhone;
    /**
     * The ###.00 pattern always prints two decimals but drops a leading zero, so 2.5 shows as 2.50
     * and 0.5 as .50.
     */
    private DecimalFormat twoDecimalFormat;
    private MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {
        exit.setOnClickListener(this);
        ivTitlebarLefticon.setOnClickListener(this);
        mPersonInfoSetpass.setOnClickListener(this);
        twoDecimalFormat = new DecimalFormat("###.00");

    }

    private void initView() {
        application = (MyApplication) getApplication();
        userPhone = application.getUserPhone();
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        tvTitlebarTitlebar.setText("个人信息");

        // Called before initData, so twoDecimalFormat is still unset when the request starts; the callback
        // relies on the response arriving after initData has run.
        mPersonInfoUser.setText(userPhone);
        getInfoData();

    }


    private void getInfoData() {
        // Totals are looked up by the phone number that initView read from MyApplication.
        Call<UserDataBean> call = HttpUtils.getClient().getUserInfoByConsume(userPhone);
        call.enqueue(new Callback<UserDataBean>() {

            @Override
            public void onResponse(
                    Response<UserDataBean> response,
                    Retrofit retrofit) {
                // A non-success HTTP reply is ignored with no message; only a decoded body with
                // status 0 updates the four totals.
                if (response.isSuccess()) {
                    UserDataBean userDataBean = response.body();
                    int status = userDataBean.getStatus();
                    String msg = userDataBean.getMsg();
                    if (status == 0) {
                        uInfoList = userDataBean.getData();
                        mPersonTotalamo.setText(uInfoList.get(0).getTotalConsumption());
                        mPersonTotaleve.setText(uInfoList.get(0).getElectricityAmount());
                        // AmountTime is parsed as an integer and divided by 60.00, so 150 becomes
                        // 2.5 and is shown as 2.50; a non-numeric string throws
                        // NumberFormatException inside this callback.
                        mPersonTotaltim.setText(twoDecimalFormat.format(Integer.valueOf(uInfoList.get(0).getAmountTime()) / 60.00));
                        mPersonTotalnum.setText(uInfoList.get(0).getRechargeCount());
                    } else {
                        Toast.makeText(PersonInfoActivity.this, R.string.server_error,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(PersonInfoActivity.this, R.string.net_error,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_personinfo_setpass:
                //重置密码
                Intent intent_centre_setpwd = new Intent(PersonInfoActivity.this, ReSetPassworldActivity.class);
                // Passes comefrom=login as the only extra to the reset screen; this screen stays
                // open underneath it.
                intent_centre_setpwd.putExtra("comefrom", "login");
                startActivity(intent_centre_setpwd);
                break;
            case R.id.bt_personinfo_exit:
                //退出登陆
                AlertDialog.Builder builder = new AlertDialog.Builder(PersonInfoActivity.this);
                builder.setMessage("确定退出畅的充电吗？");
                // Logout runs only on the positive button; the negative button just dismisses the
                // dialog and leaves the stored phone untouched.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout clears the phone in memory and in preferences, so the next start
                        // is logged out too, and closes this screen; other activities stay open.
                        application.setUserPhone("");
                        SPUtils.saveInfoStringData(PersonInfoActivity.this, "user_phone", "");
                        finish();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
                break;
            case R.id.iv_titlebar_lefticon:
                // The back icon closes only this screen and leaves the login state as it is.
                PersonInfoActivity.this.finish();
                break;

        }
    }
}
