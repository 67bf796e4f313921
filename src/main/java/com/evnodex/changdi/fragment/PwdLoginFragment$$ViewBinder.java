/*
 * Binds the password-login screen's five views into PwdLoginFragment's fields and nulls them
 * again. bind finds each id in the source view, failing with the quoted field description if one
 * is missing, and casts the view to the field's type. unbind runs through ButterKnife.unbind in
 * the fragment's onDestroyView.
 */
package com.evnodex.changdi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class PwdLoginFragment$$ViewBinder<T extends com.evnodex.changdi.fragment.PwdLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two EditTexts are bound first, then the login button and the two text links.
    view = finder.findRequiredView(source, R.id.et_pwdlogin_phone, "field 'mEtPwdloginPhone'");
    target.mEtPwdloginPhone = finder.castView(view, R.id.et_pwdlogin_phone, "field 'mEtPwdloginPhone'");
    view = finder.findRequiredView(source, R.id.et_pwdlogin_pwd, "field 'mEtPwdloginPwd'");
    target.mEtPwdloginPwd = finder.castView(view, R.id.et_pwdlogin_pwd, "field 'mEtPwdloginPwd'");
    view = finder.findRequiredView(source, R.id.btn_pwdlogin_login, "field 'mBtnPwdloginLogin'");
    target.mBtnPwdloginLogin = finder.castView(view, R.id.btn_pwdlogin_login, "field 'mBtnPwdloginLogin'");
    view = finder.findRequiredView(source, R.id.tv_pwdlogin_register, "field 'mTvPwdloginRegister'");
    target.mTvPwdloginRegister = finder.castView(view, R.id.tv_pwdlogin_register, "field 'mTvPwdloginRegister'");
    view = finder.findRequiredView(source, R.id.tv_pwdlogin_forgetpass, "field 'mPasswordForget'");
    target.mPasswordForget = finder.castView(view, R.id.tv_pwdlogin_forgetpass, "field 'mPasswordForget'");
  }

  /**
   * Clears the same five fields bind set, so the fragment does not keep the destroyed view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.mEtPwdloginPhone = null;
    target.mEtPwdloginPwd = null;
    target.mBtnPwdloginLogin = null;
    target.mTvPwdloginRegister = null;
    target.mPasswordForget = null;
  }
}
