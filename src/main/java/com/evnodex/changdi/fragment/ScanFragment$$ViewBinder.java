/*
 * Binds the charging and scanning screen's views into a ScanFragment and releases them again. bind
 * looks up each view by its layout id in the given source, casts it to the field's type and stores
 * it on the target. unbind clears the same fields so the fragment no longer holds views once they
 * are gone. bind must run after the layout is inflated, and the fields must not be used after
 * unbind.
 */
package com.evnodex.changdi.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.view.ShowPercentView;
import com.evnodex.changdi.view.scan.view.ViewfinderView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Implements ButterKnife's ViewBinder for any ScanFragment subtype. The target's fields are
 * package-visible, which lets this class in the same package assign them directly.
 */
public class ScanFragment$$ViewBinder<T extends ScanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one required view and then casts it. The quoted "field '…'" text
   * names the target field and is only used in the error ButterKnife raises when a view is missing
   * or has the wrong type. If one view fails, bind stops there and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar background, together with the other 18 views below, must exist in whatever
    // source is passed, such as the inflated fragment layout; none of them is optional.
    view = finder.findRequiredView(source, R.id.rl_titlebar_bg, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.rl_titlebar_bg, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinder_view'");
    target.viewfinder_view = finder.castView(view, R.id.viewfinder_view, "field 'viewfinder_view'");
    view = finder.findRequiredView(source, R.id.btn_scan_select, "field 'mBtScanSelect'");
    target.mBtScanSelect = finder.castView(view, R.id.btn_scan_select, "field 'mBtScanSelect'");
    view = finder.findRequiredView(source, R.id.tv_charging_pilesn, "field 'mChargingPilesn'");
    target.mChargingPilesn = finder.castView(view, R.id.tv_charging_pilesn, "field 'mChargingPilesn'");
    view = finder.findRequiredView(source, R.id.sp_charging_progress, "field 'mChargingProgress'");
    target.mChargingProgress = finder.castView(view, R.id.sp_charging_progress, "field 'mChargingProgress'");
    view = finder.findRequiredView(source, R.id.tv_charging_percent, "field 'mChargingPercent'");
    target.mChargingPercent = finder.castView(view, R.id.tv_charging_percent, "field 'mChargingPercent'");
    view = finder.findRequiredView(source, R.id.tv_charging_equantity, "field 'mChargingEQuantity'");
    target.mChargingEQuantity = finder.castView(view, R.id.tv_charging_equantity, "field 'mChargingEQuantity'");
    view = finder.findRequiredView(source, R.id.tv_charging_money, "field 'mChargingMoney'");
    target.mChargingMoney = finder.castView(view, R.id.tv_charging_money, "field 'mChargingMoney'");
    view = finder.findRequiredView(source, R.id.tv_charging_voltage, "field 'mChargingVoltage'");
    target.mChargingVoltage = finder.castView(view, R.id.tv_charging_voltage, "field 'mChargingVoltage'");
    view = finder.findRequiredView(source, R.id.tv_charging_electricity, "field 'mChargingElectricity'");
    target.mChargingElectricity = finder.castView(view, R.id.tv_charging_electricity, "field 'mChargingElectricity'");
    view = finder.findRequiredView(source, R.id.tv_charging_time, "field 'mChargingTime'");
    target.mChargingTime = finder.castView(view, R.id.tv_charging_time, "field 'mChargingTime'");
    view = finder.findRequiredView(source, R.id.bt_charging_stop, "field 'mChargingStop'");
    target.mChargingStop = finder.castView(view, R.id.bt_charging_stop, "field 'mChargingStop'");
    view = finder.findRequiredView(source, R.id.iv_charging_car, "field 'mChargingCar'");
    target.mChargingCar = finder.castView(view, R.id.iv_charging_car, "field 'mChargingCar'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.ptr_charging, "field 'ptrCharging'");
    target.ptrCharging = finder.castView(view, R.id.ptr_charging, "field 'ptrCharging'");
    view = finder.findRequiredView(source, R.id.ll_charge_left1, "field 'llChargeLeft1'");
    target.llChargeLeft1 = finder.castView(view, R.id.ll_charge_left1, "field 'llChargeLeft1'");
    view = finder.findRequiredView(source, R.id.ll_charge_left2, "field 'llChargeLeft2'");
    target.llChargeLeft2 = finder.castView(view, R.id.ll_charge_left2, "field 'llChargeLeft2'");
    view = finder.findRequiredView(source, R.id.ll_charge_right1, "field 'llChargeRight1'");
    target.llChargeRight1 = finder.castView(view, R.id.ll_charge_right1, "field 'llChargeRight1'");
    view = finder.findRequiredView(source, R.id.ll_charge_right2, "field 'llChargeRight2'");
    target.llChargeRight2 = finder.castView(view, R.id.ll_charge_right2, "field 'llChargeRight2'");
  }

  /**
   * Sets to null every field that bind assigned, 19 in all, so the fragment drops its references
   * to the old view tree. A field added to bind needs a matching line here, or the old view stays
   * referenced.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.viewfinder_view = null;
    target.mBtScanSelect = null;
    target.mChargingPilesn = null;
    target.mChargingProgress = null;
    target.mChargingPercent = null;
    target.mChargingEQuantity = null;
    target.mChargingMoney = null;
    target.mChargingVoltage = null;
    target.mChargingElectricity = null;
    target.mChargingTime = null;
    target.mChargingStop = null;
    target.mChargingCar = null;
    target.tvTitlebarTitlebar = null;
    target.ptrCharging = null;
    target.llChargeLeft1 = null;
    target.llChargeLeft2 = null;
    target.llChargeRight1 = null;
    target.llChargeRight2 = null;
  }
}
