/*
 * Copies fourteen views from the inflated layout into ChargeActivity's fields, and later clears
 * those same fields. bind looks up each view by id through the ButterKnife finder and casts it to
 * the field's type. unbind sets every field that bind filled back to null. The two methods cover
 * the same fields, so a view added to or removed from one list must be changed in the other too.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

/**
 * The type parameter is bounded by ChargeActivity, so this binder also accepts a subclass, as long
 * as the subclass keeps the package-visible fields it writes to.
 */
public class ChargeActivity$$ViewBinder<T extends ChargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes binding fail
   * instead of leaving the field null. The quoted field description is used in that error, and in
   * the error castView reports when a view is of the wrong type. The single local view is reused
   * for every lookup, and fields are assigned in the order listed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    target.tvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    view = finder.findRequiredView(source, R.id.iv_chargestation_image, "field 'ivChargestationImage'");
    target.ivChargestationImage = finder.castView(view, R.id.iv_chargestation_image, "field 'ivChargestationImage'");
    view = finder.findRequiredView(source, R.id.tv_charge_stationname, "field 'tvChargeStationname'");
    target.tvChargeStationname = finder.castView(view, R.id.tv_charge_stationname, "field 'tvChargeStationname'");
    view = finder.findRequiredView(source, R.id.tv_charge_stationid, "field 'tvChargeStationId'");
    target.tvChargeStationId = finder.castView(view, R.id.tv_charge_stationid, "field 'tvChargeStationId'");
    view = finder.findRequiredView(source, R.id.tv_charge_voltage, "field 'tvChargeVoltage'");
    target.tvChargeVoltage = finder.castView(view, R.id.tv_charge_voltage, "field 'tvChargeVoltage'");
    view = finder.findRequiredView(source, R.id.tv_charge_electricity, "field 'tvChargeElectricity'");
    target.tvChargeElectricity = finder.castView(view, R.id.tv_charge_electricity, "field 'tvChargeElectricity'");
    view = finder.findRequiredView(source, R.id.tv_charge_begin, "field 'tvChargeBegin'");
    target.tvChargeBegin = finder.castView(view, R.id.tv_charge_begin, "field 'tvChargeBegin'");
    view = finder.findRequiredView(source, R.id.tv_charge_note, "field 'tvChargeNote'");
    target.tvChargeNote = finder.castView(view, R.id.tv_charge_note, "field 'tvChargeNote'");
    view = finder.findRequiredView(source, R.id.gv_charge_timecost, "field 'mGvChargeTimecost'");
    target.mGvChargeTimecost = finder.castView(view, R.id.gv_charge_timecost, "field 'mGvChargeTimecost'");
    view = finder.findRequiredView(source, R.id.rl_charge_timesection, "field 'rlChargeTimesection'");
    target.rlChargeTimesection = finder.castView(view, R.id.rl_charge_timesection, "field 'rlChargeTimesection'");
    view = finder.findRequiredView(source, R.id.ll_charge_top, "field 'mChargeTop'");
    target.mChargeTop = finder.castView(view, R.id.ll_charge_top, "field 'mChargeTop'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'mShow'");
    target.mShow = finder.castView(view, R.id.ll_show, "field 'mShow'");
  }

  /**
   * Drops every reference bind stored, so the activity's fields no longer point at views after
   * unbinding. Any field read after this call is null.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.tvTitlebarRighttext = null;
    target.ivChargestationImage = null;
    target.tvChargeStationname = null;
    target.tvChargeStationId = null;
    target.tvChargeVoltage = null;
    target.tvChargeElectricity = null;
    target.tvChargeBegin = null;
    target.tvChargeNote = null;
    target.mGvChargeTimecost = null;
    target.rlChargeTimesection = null;
    target.mChargeTop = null;
    target.mShow = null;
  }
}
