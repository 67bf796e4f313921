/*
 * Binds the eleven views RegisterActivity uses: the title bar's two icons and two texts, the
 * phone, password and code inputs, the code and register buttons, the agreement checkbox and the
 * agreement text. bind looks up each view by resource id in the source and casts it into the named
 * field, in the order shown. unbind nulls the same eleven fields.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Stops at the first id missing from the source, because findRequiredView throws with the quoted
   * field description. Fields bound before that point keep their values.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup; only the cast result stored on the target
    // is kept.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'mIvTitlebarLefticon'");
    // Each field's type must match the view class declared in the layout, or castView fails for that
    // field.
    target.mIvTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'mIvTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'mTvTitlebarTitlebar'");
    target.mTvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'mTvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'mIvTitlebarRighticon'");
    target.mIvTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'mIvTitlebarRighticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'mTvTitlebarRighttext'");
    target.mTvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'mTvTitlebarRighttext'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'mEtRegisterPhone'");
    target.mEtRegisterPhone = finder.castView(view, R.id.et_register_phone, "field 'mEtRegisterPhone'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'mEtRegisterPwd'");
    target.mEtRegisterPwd = finder.castView(view, R.id.et_register_pwd, "field 'mEtRegisterPwd'");
    view = finder.findRequiredView(source, R.id.et_register_verifycode, "field 'mEtRegisterVerifycode'");
    target.mEtRegisterVerifycode = finder.castView(view, R.id.et_register_verifycode, "field 'mEtRegisterVerifycode'");
    view = finder.findRequiredView(source, R.id.btn_register_verifycode, "field 'mBtnRegisterVerifycode'");
    target.mBtnRegisterVerifycode = finder.castView(view, R.id.btn_register_verifycode, "field 'mBtnRegisterVerifycode'");
    view = finder.findRequiredView(source, R.id.cb_register_agree, "field 'mCbRegisterAgree'");
    target.mCbRegisterAgree = finder.castView(view, R.id.cb_register_agree, "field 'mCbRegisterAgree'");
    view = finder.findRequiredView(source, R.id.tv_register_xieyi, "field 'mTvRegisterXieyi'");
    target.mTvRegisterXieyi = finder.castView(view, R.id.tv_register_xieyi, "field 'mTvRegisterXieyi'");
    view = finder.findRequiredView(source, R.id.btn_register_register, "field 'mBtnRegisterRegister'");
    target.mBtnRegisterRegister = finder.castView(view, R.id.btn_register_register, "field 'mBtnRegisterRegister'");
  }

  /**
   * Nulls all eleven fields that bind set, so the target no longer refers to the views. Any use of
   * a field after this, before bind runs again, gets null.
   */
  @Override public void unbind(T target) {
    target.mIvTitlebarLefticon = null;
    target.mTvTitlebarTitlebar = null;
    target.mIvTitlebarRighticon = null;
    target.mTvTitlebarRighttext = null;
    target.mEtRegisterPhone = null;
    target.mEtRegisterPwd = null;
    target.mEtRegisterVerifycode = null;
    target.mBtnRegisterVerifycode = null;
    target.mCbRegisterAgree = null;
    target.mTvRegisterXieyi = null;
    target.mBtnRegisterRegister = null;
  }
}
