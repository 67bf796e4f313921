/*
 * Looks up the fl_container view in the inflated layout and stores it in HomeFragment's
 * mFlContainer field on bind, then clears that field again on unbind.
 */
package com.evnodex.changdi.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
    target.mFlContainer = finder.castView(view, R.id.fl_container, "field 'mFlContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mFlContainer = null;
  }
}
