/*
 * Binds the FAQ screen's back icon and title text from its layout and clears both again on unbind.
 * The lookup is required, so a layout without either id fails in bind.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class FAQActivity$$ViewBinder<T extends com.evnodex.changdi.activity.FAQActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'mTitlebarLeft'");
    target.mTitlebarLeft = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'mTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'mTitlebarName'");
    target.mTitlebarName = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'mTitlebarName'");
  }

  /**
   * Nulls the same two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mTitlebarLeft = null;
    target.mTitlebarName = null;
  }
}
