/*
 * Feedback screen titled "意见反馈" whose back icon finishes the activity. onCreate binds the views
 * and then wires both buttons in initView. Pressing submit reads the trimmed text from the input
 * field and shows a toast through LogUtils.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.util.LogUtils;

public class FeedBackActivity extends BaseActivity {

	@Bind(R.id.iv_titlebar_lefticon)
	ImageView ivTitlebarLefticon;
	@Bind(R.id.tv_titlebar_titlebar)
	TextView tvTitlebarTitlebar;
	@Bind(R.id.iv_titlebar_righticon)
	ImageView ivTitlebarRighticon;
	@Bind(R.id.tv_titlebar_righttext)
	TextView tvTitlebarRighttext;
	@Bind(R.id.et_feedback_content)
	EditText etFeedbackContent;
	@Bind(R.id.btn_feedback_commit)
	Button btnFeedbackCommit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);
		// Must follow ButterKnife.bind, since initView reads the bound fields.
		initView();
	}

	private void initView() {
		tvTitlebarTitlebar.setText("意见反馈");
		ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedBackActivity.this.finish();
			}
		});
		btnFeedbackCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = etFeedbackContent.getText().toString().trim();
				LogUtils.toast(FeedBackActivity.this,"访问网络，现无接口");
			}
		});
	}


}
