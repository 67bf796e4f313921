/*
 * Connects ForgetPwdActivity's annotated view fields to the views in its layout, and later clears
 * them. bind looks up each id in the given source through the finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same eight fields back to
 * null. The quoted field names only label the field in the finder's error when a view cannot be
 * bound.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout that lacks any of these ids makes binding fail
    // rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.et_forgetpwd_newpwd, "field 'et_forgetpwd_newpwd'");
    target.et_forgetpwd_newpwd = finder.castView(view, R.id.et_forgetpwd_newpwd, "field 'et_forgetpwd_newpwd'");
    view = finder.findRequiredView(source, R.id.et_forgetpwd_affirm, "field 'et_forgetpwd_affirm'");
    target.et_forgetpwd_affirm = finder.castView(view, R.id.et_forgetpwd_affirm, "field 'et_forgetpwd_affirm'");
    view = finder.findRequiredView(source, R.id.et_forgetpwd_verifycode, "field 'et_forgetpwd_verifycode'");
    target.et_forgetpwd_verifycode = finder.castView(view, R.id.et_forgetpwd_verifycode, "field 'et_forgetpwd_verifycode'");
    view = finder.findRequiredView(source, R.id.btn_forgetpwd_verifycode, "field 'btn_forgetpwd_verifycode'");
    target.btn_forgetpwd_verifycode = finder.castView(view, R.id.btn_forgetpwd_verifycode, "field 'btn_forgetpwd_verifycode'");
    view = finder.findRequiredView(source, R.id.btn_forgetpwd_confirm, "field 'btn_forgetpwd_confirm'");
    target.btn_forgetpwd_confirm = finder.castView(view, R.id.btn_forgetpwd_confirm, "field 'btn_forgetpwd_confirm'");
    // This row is bound whatever the activity's entry mode; the activity only switches its
    // visibility.
    view = finder.findRequiredView(source, R.id.ll_forgerpwd_userphone, "field 'llForgerpwdUserphone'");
    target.llForgerpwdUserphone = finder.castView(view, R.id.ll_forgerpwd_userphone, "field 'llForgerpwdUserphone'");
  }

  /**
   * Drops the view references so the target holds no views after unbinding; the list must match
   * the fields set in bind.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.et_forgetpwd_newpwd = null;
    target.et_forgetpwd_affirm = null;
    target.et_forgetpwd_verifycode = null;
    target.btn_forgetpwd_verifycode = null;
    target.btn_forgetpwd_confirm = null;
    target.llForgerpwdUserphone = null;
  }
}
