/*
 * Fills the seven view fields of a MapFragment from a root view and clears them again. bind looks
 * up each layout id on source through the finder and casts the result into the matching target
 * field, and unbind sets the same seven fields back to null. The fields are assigned directly, so
 * they must stay visible to this package.
 */
package com.evnodex.changdi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class MapFragment$$ViewBinder<T extends com.evnodex.changdi.fragment.MapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field description is the text used in the error raised when no view with that id
    // exists; castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.fl_map_parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.fl_map_parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.et_searcher_search, "field 'search'");
    target.search = finder.castView(view, R.id.et_searcher_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.tv_searcher_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.tv_searcher_cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.ll_map_top, "field 'll_map_top'");
    target.ll_map_top = finder.castView(view, R.id.ll_map_top, "field 'll_map_top'");
    view = finder.findRequiredView(source, R.id.iv_mine_sift, "field 'sift'");
    target.sift = finder.castView(view, R.id.iv_mine_sift, "field 'sift'");
    view = finder.findRequiredView(source, R.id.iv_mine_navi, "field 'navi'");
    target.navi = finder.castView(view, R.id.iv_mine_navi, "field 'navi'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them, so the fragment no longer holds these
    // views.
    target.parent = null;
    target.mapView = null;
    target.search = null;
    target.cancel = null;
    target.ll_map_top = null;
    target.sift = null;
    target.navi = null;
  }
}
