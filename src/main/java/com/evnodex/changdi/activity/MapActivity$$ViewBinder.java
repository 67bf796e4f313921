/*
 * Connects MapActivity's view fields to the inflated layout. bind looks up fourteen view ids in
 * source through the Finder, casts each view to its field's type and stores it on the target.
 * unbind sets the same fourteen fields back to null. The string passed with each id names the
 * field, so the Finder can report which binding failed when a view is missing or has the wrong
 * type.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.evnodex.changdi.R;

/**
 * Typed on T so the same binder serves MapActivity and any subclass of it.
 */
public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so findRequiredView fails at once if an id is absent from source.
   * Each id here must therefore exist in the layout that source holds. The lookups are independent
   * pairs, so their order does not matter.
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
    // The map id is cast to AMap's MapView. MapActivity calls mapView.onCreate only after bind has
    // filled this field.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.start_position_textview, "field 'startPositionTextview'");
    target.startPositionTextview = finder.castView(view, R.id.start_position_textview, "field 'startPositionTextview'");
    view = finder.findRequiredView(source, R.id.end_position_textview, "field 'endPositionTextview'");
    target.endPositionTextview = finder.castView(view, R.id.end_position_textview, "field 'endPositionTextview'");
    view = finder.findRequiredView(source, R.id.kind_navi_route, "field 'kindNaviRoute'");
    target.kindNaviRoute = finder.castView(view, R.id.kind_navi_route, "field 'kindNaviRoute'");
    view = finder.findRequiredView(source, R.id.ll_map_navi, "field 'llMapNavi'");
    target.llMapNavi = finder.castView(view, R.id.ll_map_navi, "field 'llMapNavi'");
    view = finder.findRequiredView(source, R.id.btn_map_routeplan, "field 'btnMapRouteplan'");
    target.btnMapRouteplan = finder.castView(view, R.id.btn_map_routeplan, "field 'btnMapRouteplan'");
    view = finder.findRequiredView(source, R.id.tv_map_navi_time, "field 'tvMapNaviTime'");
    target.tvMapNaviTime = finder.castView(view, R.id.tv_map_navi_time, "field 'tvMapNaviTime'");
    view = finder.findRequiredView(source, R.id.tv_map_navi_money, "field 'tvMapNaviMoney'");
    target.tvMapNaviMoney = finder.castView(view, R.id.tv_map_navi_money, "field 'tvMapNaviMoney'");
    view = finder.findRequiredView(source, R.id.btn_map_tonavi, "field 'btnMapTonavi'");
    target.btnMapTonavi = finder.castView(view, R.id.btn_map_tonavi, "field 'btnMapTonavi'");
    view = finder.findRequiredView(source, R.id.ll_map_navi_distance, "field 'llMapNaviDistance'");
    target.llMapNaviDistance = finder.castView(view, R.id.ll_map_navi_distance, "field 'llMapNaviDistance'");
  }

  /**
   * Clears every reference that bind set, so the target no longer holds its views. Any of these
   * fields used after unbind is null.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
    target.mapView = null;
    target.startPositionTextview = null;
    target.endPositionTextview = null;
    target.kindNaviRoute = null;
    target.llMapNavi = null;
    target.btnMapRouteplan = null;
    target.tvMapNaviTime = null;
    target.tvMapNaviMoney = null;
    target.btnMapTonavi = null;
    target.llMapNaviDistance = null;
  }
}
