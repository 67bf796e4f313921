/*
 * Binds the five title-bar and list views of the collections screen into the activity's fields,
 * and clears them again. `bind` looks up each view by id in `source`, casts it to the field's type
 * and stores it on `target`. `unbind` nulls the same five fields. `bind` must run before the
 * activity touches any of these fields.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

public class MyCollectActivity$$ViewBinder<T extends com.evnodex.changdi.activity.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's `findRequiredView` throws if an id is missing from the inflated layout, so a
   * layout without one of these views fails here rather than with a later null.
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
   * Nulling the fields drops the activity's references to the view tree; any use of them after
   * this call will hit null.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
    target.ptrMycollection = null;
  }
}
