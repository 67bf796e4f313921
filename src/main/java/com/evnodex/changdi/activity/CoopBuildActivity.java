/*
 * Shows a titled screen with a back icon and two cooperation images. Views are bound in onCreate
 * before the title is set and listeners are attached, and the activity registers itself with
 * AppManager before binding. Clicks go to one onClick, where only the back icon acts and closes
 * the screen.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.util.AppManager;

public class CoopBuildActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.iv_coop_person)
    ImageView mCoopPerson;
    @Bind(R.id.iv_coop_enterprise)
    ImageView mCoopEnterprise;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coopbuild);
        // Adds this activity to AppManager's collection before the layout is bound.
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The back icon is made visible here, and its click closes the screen.
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        tvTitlebarTitlebar.setText("合作建桩");
    }

    private void initData() {
        ivTitlebarLefticon.setOnClickListener(this);
        mCoopPerson.setOnClickListener(this);
        // The two cooperation images share this activity's click handler with the back icon.
        mCoopEnterprise.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back icon has a case; clicks from the two cooperation images fall through the
        // switch with no action.
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
        }
    }
}
