/*
 * Copies seven views from the More screen's layout into the matching MoreActivity fields and
 * clears them again. bind looks each id up in the source, casts it to the field's type and stores
 * it. unbind sets the same seven fields back to null. The quoted field text in each call is what
 * ButterKnife puts in its error when a required view is absent or has the wrong type.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class MoreActivity$$ViewBinder<T extends com.evnodex.changdi.activity.MoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds a required view by id and then casts it into its field, so a missing or
   * mistyped view fails here, before the activity uses it.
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
    view = finder.findRequiredView(source, R.id.tv_more_advice, "field 'tvMoreAdvice'");
    target.tvMoreAdvice = finder.castView(view, R.id.tv_more_advice, "field 'tvMoreAdvice'");
    view = finder.findRequiredView(source, R.id.tv_more_evalute, "field 'tvMoreEvalute'");
    target.tvMoreEvalute = finder.castView(view, R.id.tv_more_evalute, "field 'tvMoreEvalute'");
    view = finder.findRequiredView(source, R.id.tv_more_about, "field 'tvMoreAbout'");
    target.tvMoreAbout = finder.castView(view, R.id.tv_more_about, "field 'tvMoreAbout'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
    target.tvMoreAdvice = null;
    target.tvMoreEvalute = null;
    target.tvMoreAbout = null;
  }
}
