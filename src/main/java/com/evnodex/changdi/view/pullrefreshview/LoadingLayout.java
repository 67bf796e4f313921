/*
 * setState chooses the hint and shows the spinner only while refreshing or loading. labelFrom,
 * when not null, replaces the hint. onPull maps the pulled fraction to pull or release.
 * getContentSize gives the layout's natural height even while its parent holds it at 0.
 */
package com.evnodex.changdi.view.pullrefreshview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnodex.changdi.R;

/**
 * 下拉刷新的头部和加载更多的尾部：一个转圈和一行提示
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	/**
	 * True for the pull-down header, false for the load-more footer; this picks the idle hint.
	 */
	private final boolean header;
	private final ProgressBar progressBar;
	private final TextView hintView;
	private State state = State.NONE;

	public LoadingLayout(Context context, boolean header) {
		super(context);
		this.header = header;
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(progressBar);
		hintView = new TextView(context);
		hintView.setPadding(padding, 0, 0, 0);
		addView(hintView);
		// Replaces the initial NONE so the hint text is set from the start.
		setState(State.RESET, null);
	}

	@Override
	public void setState(State state, String labelFrom) {
		this.state = state;
		int hint;
		switch (state) {
			case PULL_TO_REFRESH:
				hint = R.string.pull_to_refresh_hint;
				break;
			case RELEASE_TO_REFRESH:
				hint = R.string.release_to_refresh_hint;
				break;
			case REFRESHING:
			case LOADING:
				hint = R.string.refreshing_hint;
				break;
			case NO_MORE_DATA:
				hint = R.string.no_more_data_hint;
				break;
			default:
				// RESET and NONE land here: the header shows the pull hint and the footer shows
				// the load-more hint.
				hint = header ? R.string.pull_to_refresh_hint : R.string.load_more_hint;
				break;
		}
		progressBar.setVisibility(state == State.REFRESHING || state == State.LOADING ? View.VISIBLE : View.GONE);
		hintView.setText(labelFrom != null ? labelFrom : getResources().getString(hint));
	}

	@Override
	public State getState() {
		return state;
	}

	@Override
	public void onPull(float scaleOfLayout) {
		// A ratio of at least 1 means the header has been pulled to its full height. For example,
		// 60px pulled over a 48px content height gives 1.25, which is release-to-refresh.
		setState(scaleOfLayout >= 1 ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH, null);
	}

	@Override
	public int getContentSize() {
		// The header starts at height 0 inside its parent, so the measured height can be 0. In
		// that case the layout measures itself unconstrained to get its natural height.
		if (getMeasuredHeight() == 0) {
			measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		return getMeasuredHeight();
	}
}
