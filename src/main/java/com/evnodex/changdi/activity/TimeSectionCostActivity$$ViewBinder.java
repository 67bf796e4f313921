/*
 * Binds the title bar's left icon, its title text and the tariff grid of TimeSectionCostActivity
 * to its fields, casting each to its declared type. unbind nulls all three. Binding runs from
 * ButterKnife.bind(this) after setContentView(R.layout.activity_timesectioncost), so these ids
 * must exist in that layout.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class TimeSectionCostActivity$$ViewBinder<T extends TimeSectionCostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'mIvTitlebarLefticon'");
    target.mIvTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'mIvTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'mTvTitlebarTitlebar'");
    target.mTvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'mTvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.gv_timesection_cost, "field 'mTimeSecton'");
    target.mTimeSecton = finder.castView(view, R.id.gv_timesection_cost, "field 'mTimeSecton'");
  }

  /**
   * Releases the three view references so the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.mIvTitlebarLefticon = null;
    target.mTvTitlebarTitlebar = null;
    target.mTimeSecton = null;
  }
}
