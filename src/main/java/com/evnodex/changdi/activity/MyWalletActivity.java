/*
 * Shows the wallet screen: it binds the title-bar views, sets the title, makes the left icon close
 * the screen and asks the server for the user's score by phone number. The request is enqueued on
 * the HttpUtils client and answered asynchronously. A loading dialog is opened just before
 * enqueueing and closed first thing in both callbacks. A non-zero body status, an unsuccessful
 * HTTP response and a network failure all end in the same net_error toast.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.MyScoreBean;
import com.evnodex.changdi.http.HttpUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView ivTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView tvTitlebarRighttext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mywallet);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set; the listener below would otherwise be set on a null field.
        ButterKnife.bind(this);
        ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitlebarTitlebar.setText("我的钱包");
        requestData();
    }

    private void requestData() {
        MyApplication mApplication = (MyApplication) getApplication();
        showLoadingDialog();
        // The phone number kept in the application object is what identifies the user to the score
        // endpoint.
        HttpUtils.getClient().getMyScore(mApplication.getUserPhone()).enqueue(new Callback<MyScoreBean>() {
            @Override
            public void onResponse(Response<MyScoreBean> response, Retrofit retrofit) {
                closeLoadingDialog();
                // isSuccess only reflects the HTTP status; the body carries its own status field,
                // and any value other than 0 is treated as an error.
                if (response.isSuccess()) {
                    MyScoreBean scoreBean = response.body();
                    int status = scoreBean.getStatus();
                    if (status == 0) {

                    } else {
                        Toast.makeText(MyWalletActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyWalletActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Without closing the dialog here too, it would stay on screen after a network
                // failure.
                closeLoadingDialog();
                Toast.makeText(MyWalletActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
