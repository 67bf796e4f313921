/*
 * Displays the usage-guide screen: it registers itself with AppManager, binds its views, makes the
 * back icon visible, sets the guide title and closes the screen when that icon is tapped.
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

/**
 * 使用指南
 */
public class OperatingGuideActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView mTitlebarLeft;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView mTitlebarName;
    @Bind(R.id.iv_operating_guide)
    ImageView mOperatingGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operating_guide);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        // The back icon is made visible here explicitly, so its visibility in the layout does not
        // decide whether it shows.
        mTitlebarLeft.setVisibility(View.VISIBLE);
        mTitlebarName.setText("使用指南");
        mTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
