/*
 * Fills AbstractActivity's two title-bar fields from the layout by id with ButterKnife, casting
 * each view to the field's type; unbind sets both fields back to null.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class AbstractActivity$$ViewBinder<T extends AbstractActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout without either id makes binding fail rather
    // than leave a null field.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
  }

  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
  }
}
