/*
 * Connects the eight view fields of a SearchActivity to views in its layout and clears them again.
 * bind looks up each view by resource id through the Finder and casts it to the field's declared
 * type, and unbind sets the same eight fields back to null so the target stops holding the views.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

/**
 * Typed on T so the one binder also serves any subclass of SearchActivity and writes straight into
 * its package-visible fields.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: findRequiredView locates the view under source, then castView
    // fits it to the field's type; the quoted string names the field in the error either call
    // raises when the id is absent or the type does not match.
    view = finder.findRequiredView(source, R.id.et_searcher_search, "field 'etSearcherSearch'");
    target.etSearcherSearch = finder.castView(view, R.id.et_searcher_search, "field 'etSearcherSearch'");
    view = finder.findRequiredView(source, R.id.tv_searcher_cancel, "field 'tvSearcherCancel'");
    target.tvSearcherCancel = finder.castView(view, R.id.tv_searcher_cancel, "field 'tvSearcherCancel'");
    view = finder.findRequiredView(source, R.id.rl_sercher, "field 'rlSercher'");
    target.rlSercher = finder.castView(view, R.id.rl_sercher, "field 'rlSercher'");
    view = finder.findRequiredView(source, R.id.ll_searcher_result, "field 'llSearcherResult'");
    target.llSearcherResult = finder.castView(view, R.id.ll_searcher_result, "field 'llSearcherResult'");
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
   * Nulls exactly the fields bind assigned, so after this call the target keeps no references to
   * the views.
   */
  @Override public void unbind(T target) {
    target.etSearcherSearch = null;
    target.tvSearcherCancel = null;
    target.rlSercher = null;
    target.llSearcherResult = null;
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
  }
}
