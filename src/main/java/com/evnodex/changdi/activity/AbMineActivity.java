/*
 * Shows the activity_imgabmine layout under the shared title bar, registers itself with
 * AppManager, and makes the left title icon close the screen.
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

public class AbMineActivity extends BaseActivity {
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgabmine);
        AppManager.getAppManager().addActivity(this);

        // Binding must follow setContentView, since the views are looked up in the layout just
        // set; the fields stay null before this call.
        ButterKnife.bind(this);

        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbMineActivity.this.finish();
            }
        });

    }
}
