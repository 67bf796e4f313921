/*
 * Binds HelpActivity's title-bar icon, title text and three help rows to their layout ids, and
 * clears them again in unbind. Each view is looked up as required and cast to its field's type.
 * The quoted names only label the field if binding fails.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The left icon and the title below use the same title-bar ids that ForgetPwdActivity binds.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'mTitlebarLeft'");
    target.mTitlebarLeft = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'mTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'mTitlebarName'");
    target.mTitlebarName = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'mTitlebarName'");
    view = finder.findRequiredView(source, R.id.ll_help_faq, "field 'mHelpFAG'");
    target.mHelpFAG = finder.castView(view, R.id.ll_help_faq, "field 'mHelpFAG'");
    view = finder.findRequiredView(source, R.id.ll_help_userguide, "field 'mHelpUserguide'");
    target.mHelpUserguide = finder.castView(view, R.id.ll_help_userguide, "field 'mHelpUserguide'");
    view = finder.findRequiredView(source, R.id.ll_help_operatguide, "field 'mHelpOperatguide'");
    target.mHelpOperatguide = finder.castView(view, R.id.ll_help_operatguide, "field 'mHelpOperatguide'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitlebarLeft = null;
    target.mTitlebarName = null;
    target.mHelpFAG = null;
    target.mHelpUserguide = null;
    target.mHelpOperatguide = null;
  }
}
