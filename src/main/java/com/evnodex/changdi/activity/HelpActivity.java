/*
 * Help menu screen: it shows the back icon and a title, then sends taps on three rows to the FAQ,
 * agreement and operating-guide screens. onCreate sets the layout, registers the activity with
 * AppManager and binds the views. It then runs initView and initData, which must come after
 * binding because they use the bound fields. A single onClick handles every tap by view id.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.util.AppManager;

/**
 * 帮助与反馈
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView mTitlebarLeft;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView mTitlebarName;
    @Bind(R.id.ll_help_faq)
    LinearLayout mHelpFAG;
    @Bind(R.id.ll_help_userguide)
    LinearLayout mHelpUserguide;
    @Bind(R.id.ll_help_operatguide)
    LinearLayout mHelpOperatguide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initView() {
        // The back icon is made visible here; in onClick it simply finishes this screen.
        mTitlebarLeft.setVisibility(View.VISIBLE);
        mTitlebarName.setText("帮助与反馈");
    }

    private void initData() {
        mTitlebarLeft.setOnClickListener(this);
        mHelpFAG.setOnClickListener(this);
        mHelpUserguide.setOnClickListener(this);
        mHelpOperatguide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four registered ids are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
            case R.id.ll_help_faq:
                Intent faqIntent = new Intent(HelpActivity.this, FAQActivity.class);
                startActivity(faqIntent);
                break;
            case R.id.ll_help_userguide:
                // The user-guide row opens AgreementActivity rather than a separate guide screen.
                Intent intent = new Intent(HelpActivity.this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_help_operatguide:
                Intent opeIntent = new Intent(HelpActivity.this, OperatingGuideActivity.class);
                startActivity(opeIntent);
                break;
        }
    }
}
