/*
 * The container stacks a header of height 0 over the refreshable view. It intercepts a downward
 * drag that starts while the view is at its top and grows the header by half the drag distance. On
 * release, it either starts a refresh or collapses the header. Refreshing is defined by the
 * header's state alone, and the header stays open until onPullDownRefreshComplete().
 */
package com.evnodex.changdi.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可下拉刷新、滚到底部加载更多的容器，T为其中可刷新的View
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新的回调
	 */
	public interface OnRefreshListener<V extends View> {
		/**
		 * 下拉刷新
		 */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/**
		 * 上拉（滚到底部）加载更多
		 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 拉动距离的阻尼 */
	private static final float FRICTION = 2.0f;

	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private OnRefreshListener<T> refreshListener;
	private boolean scrollLoadEnabled;
	private final int touchSlop;
	private float lastY = -1;
	/**
	 * Set once a downward drag passes the touch slop while pulling is possible; from then on this
	 * container receives the gesture.
	 */
	private boolean pulling;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = new LoadingLayout(context, true);
		addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Called from the superclass constructor, before any subclass field initializers run. A
		// subclass field given an initializer would therefore overwrite what createRefreshableView
		// assigned to it.
		refreshableView = createRefreshableView(context, attrs);
		// Weight 1 gives the refreshable view all the height the header does not use.
		addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * 创建可刷新的View
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 可刷新的View是否已滚到顶部
	 */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	protected OnRefreshListener<T> getRefreshListener() {
		return refreshListener;
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		this.scrollLoadEnabled = scrollLoadEnabled;
	}

	public boolean isScrollLoadEnabled() {
		return scrollLoadEnabled;
	}

	public boolean isPullRefreshing() {
		return headerLayout.getState() == ILoadingLayout.State.REFRESHING;
	}

	/**
	 * 过delayMillis毫秒后如同用户下拉一样刷新；监听在那时才取，可在设置监听之前调用
	 */
	public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
		// The listener is read when the task runs, not when it is posted.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing();
			}
		}, delayMillis);
	}

	private void startRefreshing() {
		// Prevents a second refresh callback while one is already running.
		if (isPullRefreshing()) {
			return;
		}
		headerLayout.setState(ILoadingLayout.State.REFRESHING, null);
		// WRAP_CONTENT opens the header to its full height while refreshing.
		setHeaderHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	/**
	 * 下拉刷新结束，不在刷新时无作用
	 */
	public void onPullDownRefreshComplete() {
		if (isPullRefreshing()) {
			headerLayout.setState(ILoadingLayout.State.RESET, null);
			setHeaderHeight(0);
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
		params.height = height;
		headerLayout.setLayoutParams(params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only the DOWN position is recorded, so every later distance is measured from where the
		// finger first touched.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Pulling starts only when not already refreshing, the view is at its top, and the
				// finger has moved down more than the touch slop.
				if (!isPullRefreshing() && isReadyForPullDown() && event.getY() - lastY > touchSlop) {
					pulling = true;
				}
				break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pulling) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// The header grows by half the drag distance and never below 0. For example, a
				// 120px drag gives a 60px header; dragging back up past the start gives 0.
				int distance = (int) Math.max(0, (event.getY() - lastY) / FRICTION);
				setHeaderHeight(distance);
				headerLayout.onPull((float) distance / headerLayout.getContentSize());
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pulling = false;
				// Whether the release refreshes depends only on the last state set by onPull
				// during the drag.
				if (headerLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
					startRefreshing();
				} else {
					headerLayout.setState(ILoadingLayout.State.RESET, null);
					setHeaderHeight(0);
				}
				return true;
		}
		// Every other action is consumed while pulling.
		return true;
	}
}
