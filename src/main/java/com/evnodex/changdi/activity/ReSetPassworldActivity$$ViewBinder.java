/*
 * Copies views from the reset-password layout into the six annotated fields of
 * ReSetPassworldActivity, and clears them again on unbind. bind looks up each id with
 * findRequiredView, which fails with the quoted field description if the layout lacks that view.
 * castView then converts the found view to the field's declared type. unbind nulls exactly the
 * fields bind set, so the activity stops holding those views.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class ReSetPassworldActivity$$ViewBinder<T extends com.evnodex.changdi.activity.ReSetPassworldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls, a lookup and then a cast to the field's type, and both use the
    // same id and description. Keep the two in step when a view is renamed.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.et_resetpassworld_affirm, "field 'et_resetpassworld_affirm'");
    target.et_resetpassworld_affirm = finder.castView(view, R.id.et_resetpassworld_affirm, "field 'et_resetpassworld_affirm'");
    view = finder.findRequiredView(source, R.id.et_resetpassworld_inital, "field 'et_resetpassworld_inital'");
    target.et_resetpassworld_inital = finder.castView(view, R.id.et_resetpassworld_inital, "field 'et_resetpassworld_inital'");
    view = finder.findRequiredView(source, R.id.et_resetpassworld_newpass, "field 'et_resetpassworld_newpass'");
    target.et_resetpassworld_newpass = finder.castView(view, R.id.et_resetpassworld_newpass, "field 'et_resetpassworld_newpass'");
    view = finder.findRequiredView(source, R.id.bt_resetpassworld_affirm, "field 'bt_resetpassworld_affirm'");
    target.bt_resetpassworld_affirm = finder.castView(view, R.id.bt_resetpassworld_affirm, "field 'bt_resetpassworld_affirm'");
  }

  /**
   * Clears the same six fields bind assigned. A field added to bind should also be nulled here.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.et_resetpassworld_affirm = null;
    target.et_resetpassworld_inital = null;
    target.et_resetpassworld_newpass = null;
    target.bt_resetpassworld_affirm = null;
  }
}
