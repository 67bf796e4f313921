/*
 * FAQ screen that shows a static layout with a visible back icon and the title "常见问题". The
 * activity is added to AppManager before its views are bound, and tapping the back icon finishes
 * it.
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

public class FAQActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView mTitlebarLeft;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView mTitlebarName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        // These fields are usable only after ButterKnife.bind above has filled them.
        mTitlebarLeft.setVisibility(View.VISIBLE);
        mTitlebarName.setText("常见问题");
        mTitlebarLeft.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                FAQActivity.this.finish();
            }
        });
    }
}
