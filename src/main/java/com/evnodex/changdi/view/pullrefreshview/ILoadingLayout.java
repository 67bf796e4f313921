package com.evnodex.changdi.view.pullrefreshview;

/**
 * 正在加载头尾布局接口
 */
public interface ILoadingLayout {

	/**
	 * States a loading header or footer moves through; LOADING is deprecated in favour of
	 * REFRESHING, and NO_MORE_DATA marks the end of paging.
	 */
	public enum State {
		/**
		 * 无状态
		 */
		NONE,
		/**
		 * 重置为初始状态
		 */
		RESET,
		/**
		 * 下拉刷新状态
		 */
		PULL_TO_REFRESH,
		/**
		 * 松手刷新状态
		 */
		RELEASE_TO_REFRESH,
		/**
		 * 刷新中状态
		 */
		REFRESHING,
		/**
		 * 加载中状态建议使用refreshing，目前用于刷新
		 */
		@Deprecated
		LOADING,

		/**
		 * 没有更多数据的状态
		 */
		NO_MORE_DATA
	};

	/**
	 * 设置当前状态
	 * 
	 * @param state
	 * @param labelFrom
	 */
	public void setState(State state, String labelFrom);

	/**
	 * 当前状态
	 * 
	 * @return
	 */
	public State getState();

	/**
	 * 下拉距离比例，用于转动指示器
	 * 
	 * @param scaleOfLayout
	 */
	public void onPull(float scaleOfLayout);

	/**
	 * 布局的Size
	 * 
	 * @return
	 */
	public int getContentSize();

}
