/*
 * Copies six views from the code-login layout into the fragment's fields, then clears them again.
 * bind finds each view by resource id in source and casts it to the field's declared type.
 * ButterKnife's findRequiredView throws when an id is absent, and the message names the field.
 * unbind nulls the same six fields, so the fragment holds no views once its layout is gone.
 */
package com.evnodex.changdi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class VerifyCodeFragement$$ViewBinder<T extends VerifyCodeFragement> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this, view) in the fragment's onCreateView. There, source is the
   * freshly inflated layout, and every field is set before initData uses it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_codelogin_phone, "field 'etCodeloginPhone'");
    target.etCodeloginPhone = finder.castView(view, R.id.et_codelogin_phone, "field 'etCodeloginPhone'");
    view = finder.findRequiredView(source, R.id.et_codelogin_verifycode, "field 'etCodeloginVerifycode'");
    target.etCodeloginVerifycode = finder.castView(view, R.id.et_codelogin_verifycode, "field 'etCodeloginVerifycode'");
    view = finder.findRequiredView(source, R.id.btn_codelogin_verifycode, "field 'btnCodeloginVerifycode'");
    target.btnCodeloginVerifycode = finder.castView(view, R.id.btn_codelogin_verifycode, "field 'btnCodeloginVerifycode'");
    view = finder.findRequiredView(source, R.id.btn_codelogin_login, "field 'btnCodeloginLogin'");
    target.btnCodeloginLogin = finder.castView(view, R.id.btn_codelogin_login, "field 'btnCodeloginLogin'");
    view = finder.findRequiredView(source, R.id.tv_codelogin_register, "field 'tvCodeloginRegister'");
    target.tvCodeloginRegister = finder.castView(view, R.id.tv_codelogin_register, "field 'tvCodeloginRegister'");
    view = finder.findRequiredView(source, R.id.tv_pwdlogin_forgetpass, "field 'tvPwdloginForgetpass'");
    target.tvPwdloginForgetpass = finder.castView(view, R.id.tv_pwdlogin_forgetpass, "field 'tvPwdloginForgetpass'");
  }

  @Override public void unbind(T target) {
    target.etCodeloginPhone = null;
    target.etCodeloginVerifycode = null;
    target.btnCodeloginVerifycode = null;
    target.btnCodeloginLogin = null;
    target.tvCodeloginRegister = null;
    target.tvPwdloginForgetpass = null;
  }
}
