/*
 * Connects the activity's five view fields to its layout. bind looks up each id in source, casts
 * the view to the field's type and stores it in the target, and unbind sets the same five fields
 * back to null. The string passed with each id names the field, so the error ButterKnife raises
 * for a missing required view says which field failed.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.view.PileGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class PileStateActvity$$ViewBinder<T extends PileStateActvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by its cast, and a missing id stops binding at that field, so the
    // fields below it stay unset.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'mIvTitlebarLefticon'");
    target.mIvTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'mIvTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'mTvTitlebarTitlebar'");
    target.mTvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'mTvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.gv_pilestate_state, "field 'mPileState'");
    target.mPileState = finder.castView(view, R.id.gv_pilestate_state, "field 'mPileState'");
    view = finder.findRequiredView(source, R.id.tv_hint_nothing, "field 'mHintNothing'");
    target.mHintNothing = finder.castView(view, R.id.tv_hint_nothing, "field 'mHintNothing'");
    view = finder.findRequiredView(source, R.id.ptr_statuse, "field 'ptrStatuse'");
    target.ptrStatuse = finder.castView(view, R.id.ptr_statuse, "field 'ptrStatuse'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the target stop holding views from the old layout once it is
    // unbound.
    target.mIvTitlebarLefticon = null;
    target.mTvTitlebarTitlebar = null;
    target.mPileState = null;
    target.mHintNothing = null;
    target.ptrStatuse = null;
  }
}
