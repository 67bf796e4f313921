/*
 * Shows a photo-upload screen with a title bar and three buttons, with the activity itself serving
 * as the one click listener. initView and initData attach that listener to five views, so they
 * must run after ButterKnife.bind has filled the fields. onClick dispatches on view id: the left
 * icon finishes the screen, and the right text opens MainActivity and then finishes this one. Each
 * of the three buttons only shows a toast with its label.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.util.LogUtils;

public class UploadPicActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView ivTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView tvTitlebarRighttext;
    @Bind(R.id.iv_upload_idcard)
    ImageView ivUploadIdcard;
    @Bind(R.id.btn_upload_idcard)
    Button btnUploadIdcard;
    @Bind(R.id.iv_upload_drive)
    ImageView ivUploadDrive;
    @Bind(R.id.btn_upload_drivecard)
    Button btnUploadDrivecard;
    @Bind(R.id.btn_upload_upload)
    Button btnUploadUpload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadpic);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitlebarTitlebar.setText("上传照片");
        ivTitlebarLefticon.setOnClickListener(this);
        // The right text is made visible here so it can act as the second exit, handled in
        // onClick.
        tvTitlebarRighttext.setVisibility(View.VISIBLE);
        tvTitlebarRighttext.setOnClickListener(this);
        tvTitlebarRighttext.setText("跳过");
    }

    private void initData() {
        btnUploadIdcard.setOnClickListener(this);
        btnUploadDrivecard.setOnClickListener(this);
        btnUploadUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, since one listener serves all five registered views.
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
            case R.id.tv_titlebar_righttext:
                Intent intent = new Intent(UploadPicActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing after startActivity removes this screen from the back stack, so Back
                // from MainActivity does not return here.
                finish();
                break;
            // Each of the three upload buttons only shows a toast naming its action.
            case R.id.btn_upload_idcard:
                LogUtils.toast(UploadPicActivity.this, "选择身份证");
                break;
            case R.id.btn_upload_drivecard:
                LogUtils.toast(UploadPicActivity.this, "选择驾驶证");
                break;
            case R.id.btn_upload_upload:
                LogUtils.toast(UploadPicActivity.this, "上传照片");
                break;
            // Only the five views given this listener can reach onClick, so this branch has
            // nothing to handle.
            default:
                break;
        }
    }
}
