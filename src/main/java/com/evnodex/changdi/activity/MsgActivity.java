/*
 * Shows the message centre screen, with only a title and a back icon that closes it; the layout is
 * bound before the views are used.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class MsgActivity extends BaseActivity {

	@Bind(R.id.iv_titlebar_lefticon)
	ImageView ivTitlebarLefticon;
	@Bind(R.id.tv_titlebar_titlebar)
	TextView tvTitlebarTitlebar;
	@Bind(R.id.iv_titlebar_righticon)
	ImageView ivTitlebarRighticon;
	@Bind(R.id.tv_titlebar_righttext)
	TextView tvTitlebarRighttext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_msg);
		// The views must be bound after setContentView and before the title and click listener are
		// set.
		ButterKnife.bind(this);
		tvTitlebarTitlebar.setText("消息中心");
		ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
