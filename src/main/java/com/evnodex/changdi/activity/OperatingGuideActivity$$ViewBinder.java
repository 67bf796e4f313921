/*
 * Finds the back icon, the title text and the guide image in an OperatingGuideActivity layout and
 * assigns them to its fields, failing at bind time through findRequiredView if an id is missing;
 * unbind sets the same three fields back to null.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class OperatingGuideActivity$$ViewBinder<T extends OperatingGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'mTitlebarLeft'");
    target.mTitlebarLeft = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'mTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'mTitlebarName'");
    target.mTitlebarName = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'mTitlebarName'");
    view = finder.findRequiredView(source, R.id.iv_operating_guide, "field 'mOperatingGuide'");
    target.mOperatingGuide = finder.castView(view, R.id.iv_operating_guide, "field 'mOperatingGuide'");
  }

  @Override public void unbind(T target) {
    target.mTitlebarLeft = null;
    target.mTitlebarName = null;
    target.mOperatingGuide = null;
  }
}
