/*
 * Connects AbMineActivity's two title-bar fields to the views in its layout through ButterKnife:
 * bind looks each view up by id and casts it to the field's type, and unbind clears both fields.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class AbMineActivity$$ViewBinder<T extends AbMineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so the layout must contain
    // both ids.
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
