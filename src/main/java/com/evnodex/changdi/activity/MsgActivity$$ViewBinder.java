/*
 * Copies the four title-bar views from the message screen's layout into the MsgActivity fields and
 * clears them again. bind finds each required view by id and casts it into its field. unbind nulls
 * the same four fields.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class MsgActivity$$ViewBinder<T extends com.evnodex.changdi.activity.MsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the four ids is missing from the layout, or its view has the wrong type, binding
   * fails here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    target.ivTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    target.tvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
  }

  /**
   * Clears only the fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
  }
}
