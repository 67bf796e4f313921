/*
 * Copies the four title-bar views and the pull-to-refresh coupon list from the coupon screen's
 * layout into MyCouponActivity fields. bind looks up each required id and casts the view into its
 * field. unbind nulls the same five fields.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class MyCouponActivity$$ViewBinder<T extends com.evnodex.changdi.activity.MyCouponActivity> implements ButterKnife.ViewBinder<T> {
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
    // The list's field type comes from the activity's declaration, so the view at ptr_mycoupon
    // must be a PullToRefreshListView or the cast fails.
    view = finder.findRequiredView(source, R.id.ptr_mycoupon, "field 'mPtrMycoupon'");
    target.mPtrMycoupon = finder.castView(view, R.id.ptr_mycoupon, "field 'mPtrMycoupon'");
  }

  /**
   * Nulls the same five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mIvTitlebarLefticon = null;
    target.mTvTitlebarTitlebar = null;
    target.mIvTitlebarRighticon = null;
    target.mTvTitlebarRighttext = null;
    target.mPtrMycoupon = null;
  }
}
