/*
 * Copies the four title-bar views, the tab indicator and the pager from the order screen's layout
 * into MyOrderActivity fields. bind finds each required id and casts its view into the field.
 * unbind nulls those six fields. The quoted field names are what ButterKnife reports if a view is
 * absent or of the wrong type.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class MyOrderActivity$$ViewBinder<T extends com.evnodex.changdi.activity.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'mIvTitlebarLefticon'");
    target.mIvTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'mIvTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'mTvTitlebarTitlebar'");
    target.mTvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'mTvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'mIvTitlebarRighticon'");
    target.mIvTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'mIvTitlebarRighticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'mTvTitlebarRighttext'");
    target.mTvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'mTvTitlebarRighttext'");
    // The indicator and pager views must have the TabPageIndicator and ViewPager types of their
    // fields, or the casts fail.
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
  }

  /**
   * Clears the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mIvTitlebarLefticon = null;
    target.mTvTitlebarTitlebar = null;
    target.mIvTitlebarRighticon = null;
    target.mTvTitlebarRighttext = null;
    target.mIndicator = null;
    target.mPager = null;
  }
}
