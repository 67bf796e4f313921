/*
 * Fills the thirteen view fields of an OrderInfoActivity from its layout and clears them again.
 * bind looks up each view by resource id in source, casts it to the field's type and stores it on
 * target. unbind sets the same fields back to null. The two methods must name the same fields, and
 * bind must run after the layout is set so that every id can be found.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: findRequiredView throws if the id is absent from source, and
     * castView throws if the view is not the field's type. In both cases the quoted text names the
     * field in the error message. A throw stops binding partway, so the remaining fields stay
     * unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The single view local is reused for every lookup-then-cast pair; each cast is checked
      // against the same id it was found by.
      view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
      target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
      view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
      target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
      view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
      target.ivTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
      view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
      target.tvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
      view = finder.findRequiredView(source, R.id.tv_orderinfo_stationname, "field 'tvOrderinfoStationname'");
      target.tvOrderinfoStationname = finder.castView(view, R.id.tv_orderinfo_stationname, "field 'tvOrderinfoStationname'");
      view = finder.findRequiredView(source, R.id.tv_orderinfo_address, "field 'tvOrderinfoAddress'");
      target.tvOrderinfoAddress = finder.castView(view, R.id.tv_orderinfo_address, "field 'tvOrderinfoAddress'");
      view = finder.findRequiredView(source, R.id.tv_orderinfo_pileid, "field 'tvOrderinfoPileid'");
      target.tvOrderinfoPileid = finder.castView(view, R.id.tv_orderinfo_pileid, "field 'tvOrderinfoPileid'");
      view = finder.findRequiredView(source, R.id.tv_orderinfo_time, "field 'tvOrderinfoTime'");
      target.tvOrderinfoTime = finder.castView(view, R.id.tv_orderinfo_time, "field 'tvOrderinfoTime'");
      view = finder.findRequiredView(source, R.id.tv_orderinfo_ele, "field 'tvOrderinfoEle'");
      target.tvOrderinfoEle = finder.castView(view, R.id.tv_orderinfo_ele, "field 'tvOrderinfoEle'");
      view = finder.findRequiredView(source, R.id.tv_orderinfo_fuwuprice, "field 'tvOrderinfoFuwuprice'");
      target.tvOrderinfoFuwuprice = finder.castView(view, R.id.tv_orderinfo_fuwuprice, "field 'tvOrderinfoFuwuprice'");
      view = finder.findRequiredView(source, R.id.tv_orderinfo_chargecost, "field 'tvOrderinfoChargecost'");
      target.tvOrderinfoChargecost = finder.castView(view, R.id.tv_orderinfo_chargecost, "field 'tvOrderinfoChargecost'");
      view = finder.findRequiredView(source, R.id.tv_orderinfo_cutmoney, "field 'tvOrderinfoCutmoney'");
      target.tvOrderinfoCutmoney = finder.castView(view, R.id.tv_orderinfo_cutmoney, "field 'tvOrderinfoCutmoney'");
      view = finder.findRequiredView(source, R.id.tv_orderinfo_totalmoney, "field 'tvOrderinfoTotalmoney'");
      target.tvOrderinfoTotalmoney = finder.castView(view, R.id.tv_orderinfo_totalmoney, "field 'tvOrderinfoTotalmoney'");
    }

    /**
     * Clears every field that bind assigned, so the activity stops holding references to its
     * views; a later bind call fills them again.
     */
    @Override public void unbind(T target) {
      target.ivTitlebarLefticon = null;
      target.tvTitlebarTitlebar = null;
      target.ivTitlebarRighticon = null;
      target.tvTitlebarRighttext = null;
      target.tvOrderinfoStationname = null;
      target.tvOrderinfoAddress = null;
      target.tvOrderinfoPileid = null;
      target.tvOrderinfoTime = null;
      target.tvOrderinfoEle = null;
      target.tvOrderinfoFuwuprice = null;
      target.tvOrderinfoChargecost = null;
      target.tvOrderinfoCutmoney = null;
      target.tvOrderinfoTotalmoney = null;
    }
  }
