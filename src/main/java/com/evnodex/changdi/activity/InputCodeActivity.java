/*
 * Takes a pile number typed by the user, asks the server for that pile with getChargingPileBySN,
 * and, when the pile is found, opens ChargeActivity with the pile, its station id and its tariff
 * bands. A loading dialog covers the request and is closed on every response and failure path.
 * ChargeActivity is started for a result; when it returns any data Intent, this screen finishes
 * too.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.PileBean;
import com.evnodex.changdi.http.HttpUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 输入桩号: a pile number typed by hand is looked up and opened in ChargeActivity, as a scan does.
 */
public class InputCodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivTitlebarLefticon;
    private EditText etInputcodeNum;
    private Button btnInputcodeConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputcode);
        ivTitlebarLefticon = (ImageView) findViewById(R.id.iv_titlebar_lefticon);
        etInputcodeNum = (EditText) findViewById(R.id.et_inputcode_num);
        btnInputcodeConfirm = (Button) findViewById(R.id.btn_inputcode_confirm);
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_titlebar_titlebar)).setText("输入桩号");
        ivTitlebarLefticon.setOnClickListener(this);
        btnInputcodeConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
            case R.id.btn_inputcode_confirm:
                // Trimming first means input made only of spaces counts as empty and never reaches
                // the server; for example, "  " shows the prompt toast.
                String pileSN = etInputcodeNum.getText().toString().trim();
                if (TextUtils.isEmpty(pileSN)) {
                    Toast.makeText(this, "请输入电桩编号", Toast.LENGTH_SHORT).show();
                } else {
                    requestPileData(pileSN);
                }
                break;
        }
    }

    private void requestPileData(String pileSN) {
        showLoadingDialog();
        HttpUtils.getClient().getChargingPileBySN(pileSN).enqueue(new Callback<PileBean>() {
            @Override
            public void onResponse(Response<PileBean> response, Retrofit retrofit) {
                closeLoadingDialog();
                if (response.isSuccess()) {
                    PileBean pileBean = response.body();
                    // Status 0 means the pile was found; any other status, even with an HTTP
                    // success, is treated as no such pile.
                    if (pileBean.getStatus() == 0) {
                        Intent intent = new Intent(InputCodeActivity.this, ChargeActivity.class);
                        intent.putExtra("pileInfo", pileBean);
                        intent.putExtra("stationId", pileBean.getData().getStationId());
                        // The tariff bands go as a Parcelable list extra, which takes an
                        // ArrayList, hence the raw cast of the List.
                        intent.putParcelableArrayListExtra("timesection", (ArrayList) pileBean.getList());
                        // Request code 1 is not checked in onActivityResult; only whether result
                        // data comes back matters there.
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(InputCodeActivity.this, "没有找到对应充电桩", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An HTTP error status lands here, apart from a network failure, which goes to
                    // onFailure.
                    Toast.makeText(InputCodeActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(InputCodeActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Charging began (ChargeActivity answers with data): back to the scan tab, which then shows
     * the charging panel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, as when the user leaves ChargeActivity without it setting a result,
        // keeps this screen open so another number can be tried.
        if (data != null) {
            finish();
        }
    }
}
