/*
 * Looks up each view that StationListActivity binds, by resource id under the given source, and
 * assigns it to the matching target field cast to that field's type. unbind sets the same fields
 * back to null. bind must run before the activity touches any of these fields. findRequiredView
 * fails at bind time, naming the quoted field, when the layout lacks an id, so a missing view
 * fails early rather than as a later null dereference. The field names and ids here must stay in
 * step with the activity's @Bind fields, since the fields are assigned directly by name.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

public class StationListActivity$$ViewBinder<T extends com.evnodex.changdi.activity.StationListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id, then castView converts it to the declared type of the
   * receiving field. The quoted description names that field in the error raised if the id is
   * absent or the type does not fit. ButterKnife.bind(this) in the activity's onCreate reaches
   * this after setContentView, so the layout is already in place.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'mIvTitlebarLefticon'");
    target.mIvTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'mIvTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'mTvTitlebarTitlebar'");
    target.mTvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'mTvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'mIvTitlebarRighticon'");
    target.mIvTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'mIvTitlebarRighticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'mTvTitlebarRighttext'");
    target.mTvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'mTvTitlebarRighttext'");
    view = finder.findRequiredView(source, R.id.tv_stationlist_type, "field 'mTvStationlistType'");
    target.mTvStationlistType = finder.castView(view, R.id.tv_stationlist_type, "field 'mTvStationlistType'");
    // The field keeps its my prefix here. The name must match the activity's field exactly,
    // because this code assigns it directly.
    view = finder.findRequiredView(source, R.id.ll_stationlist_type, "field 'myLlStationlistType'");
    target.myLlStationlistType = finder.castView(view, R.id.ll_stationlist_type, "field 'myLlStationlistType'");
    view = finder.findRequiredView(source, R.id.iv_stationlist_type, "field 'mIvStationlistType'");
    target.mIvStationlistType = finder.castView(view, R.id.iv_stationlist_type, "field 'mIvStationlistType'");
    view = finder.findRequiredView(source, R.id.tv_stationlist_property, "field 'mTvStationlistProperty'");
    target.mTvStationlistProperty = finder.castView(view, R.id.tv_stationlist_property, "field 'mTvStationlistProperty'");
    view = finder.findRequiredView(source, R.id.ll_stationlist_property, "field 'mLlStationlistProperty'");
    target.mLlStationlistProperty = finder.castView(view, R.id.ll_stationlist_property, "field 'mLlStationlistProperty'");
    view = finder.findRequiredView(source, R.id.iv_stationlist_property, "field 'mIvStationlistProperty'");
    target.mIvStationlistProperty = finder.castView(view, R.id.iv_stationlist_property, "field 'mIvStationlistProperty'");
    view = finder.findRequiredView(source, R.id.tv_stationlist_sort, "field 'mTvStationlistSort'");
    target.mTvStationlistSort = finder.castView(view, R.id.tv_stationlist_sort, "field 'mTvStationlistSort'");
    view = finder.findRequiredView(source, R.id.ll_stationlist_sort, "field 'mLlStationlistSort'");
    target.mLlStationlistSort = finder.castView(view, R.id.ll_stationlist_sort, "field 'mLlStationlistSort'");
    view = finder.findRequiredView(source, R.id.iv_stationlist_sort, "field 'mIvStationlistSort'");
    target.mIvStationlistSort = finder.castView(view, R.id.iv_stationlist_sort, "field 'mIvStationlistSort'");
    // The view under this id must be a PullToRefreshListView, since it is cast to that type.
    view = finder.findRequiredView(source, R.id.ptr_mycollection, "field 'mPtrMycollection'");
    target.mPtrMycollection = finder.castView(view, R.id.ptr_mycollection, "field 'mPtrMycollection'");
  }

  /**
   * Clears every field that bind set, so the views are released. The activity must not touch them
   * again until it is bound again.
   */
  @Override public void unbind(T target) {
    target.mIvTitlebarLefticon = null;
    target.mTvTitlebarTitlebar = null;
    target.mIvTitlebarRighticon = null;
    target.mTvTitlebarRighttext = null;
    target.mTvStationlistType = null;
    target.myLlStationlistType = null;
    target.mIvStationlistType = null;
    target.mTvStationlistProperty = null;
    target.mLlStationlistProperty = null;
    target.mIvStationlistProperty = null;
    target.mTvStationlistSort = null;
    target.mLlStationlistSort = null;
    target.mIvStationlistSort = null;
    target.mPtrMycollection = null;
  }
}
