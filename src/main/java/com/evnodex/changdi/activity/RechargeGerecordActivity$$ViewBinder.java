/*
 * Binds the three views that RechargeGerecordActivity reads. bind looks up each required view by
 * resource id in the source and casts it into the matching field of the target, and unbind sets
 * the same three fields back to null.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class RechargeGerecordActivity$$ViewBinder<T extends RechargeGerecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is not in the source,
    // so each id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.lv_rechargegerecord_gerecord, "field 'lv_rechargegerecord'");
    // The field's type must match the view class in the layout, or castView fails for that field.
    target.lv_rechargegerecord = finder.castView(view, R.id.lv_rechargegerecord_gerecord, "field 'lv_rechargegerecord'");
  }

  /**
   * This only drops the references. Any use of these fields before bind runs again gets null.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.lv_rechargegerecord = null;
  }
}
