/*
 * Displays the activity_abstract layout as a page with a fixed title, registers with AppManager,
 * and closes when the left title icon is tapped.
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

public class AbstractActivity extends BaseActivity {
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abstract);
        AppManager.getAppManager().addActivity(this);
        // Views must be bound after setContentView; touching tvTitlebarTitlebar or
        // ivTitlebarLefticon before this line would hit null fields.
        ButterKnife.bind(this);
        tvTitlebarTitlebar.setText("公司简介");
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        // Finishing pops this screen and returns to the previous one on the back stack.
        ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbstractActivity.this.finish();
            }
        });

    }
}
