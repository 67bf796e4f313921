/*
 * Lets the user report a fault on a charging pile: the screen reads the station and pile ids from
 * its launching intent, checks that the typed description is not blank, and sends it with the
 * user's phone number through HttpUtils. A loading dialog from BaseActivity covers the request,
 * and the screen closes after a successful reply.
 */
package com.evnodex.changdi.activity;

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
import com.evnodex.changdi.bean.AddCollectionBean;
import com.evnodex.changdi.http.HttpUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AddFaultyActivity extends BaseActivity {
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView ivTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView tvTitlebarRighttext;
    @Bind(R.id.et_addfaulty_content)
    EditText etAddfaultyContent;
    @Bind(R.id.btn_addfault_commit)
    Button btnAddfaultCommit;

    private MyApplication application;

    /**
     * Both ids come from the intent extras "station_id" and "station_pileid" and are null if the
     * caller did not put them; they are sent unchanged.
     */
    private String stationId;//充电站id
    private String pileId;//充电桩id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfaulty);

        ButterKnife.bind(this);
        stationId = getIntent().getStringExtra("station_id");
        pileId = getIntent().getStringExtra("station_pileid");

        application = (MyApplication) getApplication();

        ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFaultyActivity.this.finish();
            }
        });
        tvTitlebarTitlebar.setText("电桩报修");

        btnAddfaultCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty and is rejected with a
                // toast, so no request is sent.
                String content = etAddfaultyContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(AddFaultyActivity.this, "输入内容不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    addFault(content);
                }
            }
        });

    }

    private void addFault(String content) {

        showLoadingDialog();
        // The first argument is passed as an empty string; the phone number is whatever
        // MyApplication currently holds, read from saved preferences when the app starts.
        HttpUtils.getClient().addFaulty("", content, application.getUserPhone(), stationId, pileId).enqueue(new Callback<AddCollectionBean>() {
            @Override
            public void onResponse(Response<AddCollectionBean> response, Retrofit retrofit) {
                closeLoadingDialog();
                // A response that arrives but is not successful only closes the dialog: no toast
                // appears, and the screen stays open for another try.
                if (response.isSuccess()) {
                    Toast.makeText(application, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(application, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
