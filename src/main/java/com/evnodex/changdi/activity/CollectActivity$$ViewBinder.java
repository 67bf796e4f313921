/*
 * Binds a CollectActivity's title-bar views and its pull-to-refresh list to the activity's fields
 * through ButterKnife's Finder, and clears those fields again on unbind.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field if the id is absent from the
   * source, and castView converts the view to the field's declared type, so a layout without one
   * of these five ids fails here and not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    target.ivTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    target.tvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    view = finder.findRequiredView(source, R.id.ptr_mycollection, "field 'ptrMycollection'");
    target.ptrMycollection = finder.castView(view, R.id.ptr_mycollection, "field 'ptrMycollection'");
  }
  /**
   * Nulls the same five fields that bind sets, so the activity holds no views after unbinding; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
    target.ptrMycollection = null;
  }
}
