/*
 * Fills the fourteen view fields of an OrderActivity from its layout: four title-bar views, nine
 * order text views and the confirm button, each found by id and cast to the declared type of its
 * field. unbind clears all fourteen again.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order; the first id missing from source stops binding with an
   * exception, so fields later in the list stay unset. The quoted string in each call only names
   * the field for that error message.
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
    // The nine order fields from here on are TextViews that OrderActivity fills with order details
    // and unit suffixes.
    view = finder.findRequiredView(source, R.id.tv_order_orderno, "field 'tvOrderOrderno'");
    target.tvOrderOrderno = finder.castView(view, R.id.tv_order_orderno, "field 'tvOrderOrderno'");
    view = finder.findRequiredView(source, R.id.tv_order_stationname, "field 'tvOrderStationname'");
    target.tvOrderStationname = finder.castView(view, R.id.tv_order_stationname, "field 'tvOrderStationname'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'tvOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_dianzhuang, "field 'tvOrderDianzhuang'");
    target.tvOrderDianzhuang = finder.castView(view, R.id.tv_order_dianzhuang, "field 'tvOrderDianzhuang'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_ele, "field 'tvOrderEle'");
    target.tvOrderEle = finder.castView(view, R.id.tv_order_ele, "field 'tvOrderEle'");
    view = finder.findRequiredView(source, R.id.tv_order_fuwuprice, "field 'tvOrderFuwuprice'");
    target.tvOrderFuwuprice = finder.castView(view, R.id.tv_order_fuwuprice, "field 'tvOrderFuwuprice'");
    view = finder.findRequiredView(source, R.id.tv_order_costmoney, "field 'tvOrderCostmoney'");
    target.tvOrderCostmoney = finder.castView(view, R.id.tv_order_costmoney, "field 'tvOrderCostmoney'");
    view = finder.findRequiredView(source, R.id.tv_order_totalcost, "field 'tvOrderTotalcost'");
    target.tvOrderTotalcost = finder.castView(view, R.id.tv_order_totalcost, "field 'tvOrderTotalcost'");
    // castView returns the field's declared type, so this one yields a Button, the only
    // non-title-bar view that is clickable.
    view = finder.findRequiredView(source, R.id.btn_order_confirm, "field 'btnOrderConfirm'");
    target.btnOrderConfirm = finder.castView(view, R.id.btn_order_confirm, "field 'btnOrderConfirm'");
  }

  /**
   * Clears every field set in bind, button included, so the activity holds no view after unbind.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
    target.tvOrderOrderno = null;
    target.tvOrderStationname = null;
    target.tvOrderAddress = null;
    target.tvOrderDianzhuang = null;
    target.tvOrderTime = null;
    target.tvOrderEle = null;
    target.tvOrderFuwuprice = null;
    target.tvOrderCostmoney = null;
    target.tvOrderTotalcost = null;
    target.btnOrderConfirm = null;
  }
}
