/*
 * Shows the More screen, with a back icon and three rows for advice, rating and about. onCreate
 * inflates the layout, binds its views, then sets the title and attaches this activity as the
 * click listener. onClick picks an action from the clicked view's id: close the screen, open the
 * feedback screen, open the app's store page, or open the about screen. If no app can show the
 * store page, a toast appears instead.
 */
package com.evnodex.changdi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class MoreActivity extends Activity implements View.OnClickListener {
	@Bind(R.id.iv_titlebar_lefticon)
	ImageView ivTitlebarLefticon;
	@Bind(R.id.tv_titlebar_titlebar)
	TextView tvTitlebarTitlebar;
	@Bind(R.id.iv_titlebar_righticon)
	ImageView ivTitlebarRighticon;
	@Bind(R.id.tv_titlebar_righttext)
	TextView tvTitlebarRighttext;
	@Bind(R.id.tv_more_advice)
	TextView tvMoreAdvice;
	@Bind(R.id.tv_more_evalute)
	TextView tvMoreEvalute;
	@Bind(R.id.tv_more_about)
	TextView tvMoreAbout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_more);
		// Binding must follow setContentView, because the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		// The activity is the single listener for all four clickable views, and onClick tells them
		// apart by id.
		ivTitlebarLefticon.setOnClickListener(this);
		tvTitlebarTitlebar.setText("更多");
		tvMoreAdvice.setOnClickListener(this);
		tvMoreEvalute.setOnClickListener(this);
		tvMoreAbout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back icon closes the screen; the advice, rate and about rows open other screens.
		switch (v.getId()) {
			case R.id.iv_titlebar_lefticon:
				finish();
				break;
			case R.id.tv_more_advice:
				Intent adviceIntent = new Intent(this, FeedBackActivity.class);
				startActivity(adviceIntent);
				break;
			case R.id.tv_more_evalute:
				try {
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// NEW_TASK lets the store open in its own task, apart from this screen's
					// stack.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(MoreActivity.this, "软件市场里暂时没有找到示例应用", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_more_about:
				// The about row opens AbstractActivity.
				startActivity(new Intent(this, AbstractActivity.class));
				break;
		}
	}
}
