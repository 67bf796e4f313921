/*
 * Shows a fixed agreement screen: the layout holds the text, and onCreate only sets the title from
 * a string resource and reveals the back icon, whose click finishes the activity.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnodex.changdi.R;

/**
 * 用户协议: static agreement text (R.string.agreement_text) under the title bar with a back icon.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ImageView ivTitlebarLefticon = (ImageView) findViewById(R.id.iv_titlebar_lefticon);
        TextView tvTitlebarTitlebar = (TextView) findViewById(R.id.tv_titlebar_titlebar);
        tvTitlebarTitlebar.setText(R.string.agreement_title);
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one; no result is passed
                // back.
                finish();
            }
        });
    }
}
