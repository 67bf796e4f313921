/*
 * Adds a load-more footer to the list inside the pull-to-refresh container. onScroll starts
 * loading once the footer is on screen, provided scroll loading is enabled and more data is
 * expected. It also requires that neither kind of refresh is running. The footer's REFRESHING
 * state marks a load in progress until onPullUpRefreshComplete().
 */
package com.evnodex.changdi.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可下拉刷新、滚到底部加载更多的ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	/**
	 * Set during the superclass constructor through createRefreshableView. It has no initializer,
	 * so that value is kept.
	 */
	private ListView listView;
	private LoadingLayout footerLayout;
	/**
	 * Assigned after the superclass constructor, which leaves it true at the start.
	 */
	private boolean hasMoreData = true;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		listView = new ListView(context);
		listView.setOnScrollListener(this);
		footerLayout = new LoadingLayout(context, false);
		// Hidden until setScrollLoadEnabled(true).
		footerLayout.setVisibility(View.GONE);
		// Added with isSelectable false, so the footer cannot be clicked or selected as a row.
		listView.addFooterView(footerLayout, null, false);
		return listView;
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		footerLayout.setVisibility(scrollLoadEnabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * 是否还有更多数据；没有时不再加载更多，尾部显示label（null时用默认提示）
	 */
	public void setHasMoreData(boolean hasMoreData, String label) {
		this.hasMoreData = hasMoreData;
		// With a null label, the footer falls back to the state's default hint.
		footerLayout.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA, label);
	}

	/**
	 * 加载更多结束，不在加载时无作用
	 */
	public void onPullUpRefreshComplete() {
		if (footerLayout.getState() == ILoadingLayout.State.REFRESHING) {
			footerLayout.setState(ILoadingLayout.State.RESET, null);
		}
	}

	@Override
	protected boolean isReadyForPullDown() {
		// The list is ready when it has no rows, or when the first item is showing and its top is
		// not above the list's top padding.
		return listView.getChildCount() == 0
				|| (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	/**
	 * 开始加载更多
	 */
	private void startLoading() {
		// This state blocks further loads from onScroll until onPullUpRefreshComplete() resets it.
		footerLayout.setState(ILoadingLayout.State.REFRESHING, null);
		if (getRefreshListener() != null) {
			getRefreshListener().onPullUpToRefresh(this);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * onScroll fires repeatedly, so the footer-state check keeps a single load from starting
	 * twice. The check that total exceeds the footer count requires at least one data row.
	 * Example: 20 rows plus the footer make 21; with row 12 first and 9 visible, 12 + 9 >= 21
	 * starts a load.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 有数据且最后一行（尾部）已显示
		if (isScrollLoadEnabled() && hasMoreData && !isPullRefreshing()
				&& footerLayout.getState() != ILoadingLayout.State.REFRESHING
				&& totalItemCount > listView.getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoading();
		}
	}
}
