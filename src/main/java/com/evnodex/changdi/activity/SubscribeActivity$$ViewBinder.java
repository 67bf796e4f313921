/*
 * Binds the ten views of SubscribeActivity's charging layout to its fields, and clears them again.
 * bind looks up each id in the source with findRequiredView, casts the view to the field's
 * declared type with castView, and stores it in the target. unbind sets every one of those fields
 * back to null. SubscribeActivity calls ButterKnife.bind(this) right after setContentView, so
 * every id here must exist in that layout by then. The quoted "field '...'" strings only name the
 * field in the error raised when a lookup or cast fails.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.view.ShowPercentView;

public class SubscribeActivity$$ViewBinder<T extends SubscribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference, reused for each lookup before the result is cast and assigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_charging_pilesn, "field 'mChargingPilesn'");
    // castView returns the field's type, here TextView, so the assignment needs no explicit cast;
    // a view of another type in the layout makes the cast fail.
    target.mChargingPilesn = finder.castView(view, R.id.tv_charging_pilesn, "field 'mChargingPilesn'");
    view = finder.findRequiredView(source, R.id.sp_charging_progress, "field 'mChargingProgress'");
    // This is the custom ShowPercentView that SubscribeActivity's timer task later drives with
    // setPercent.
    target.mChargingProgress = finder.castView(view, R.id.sp_charging_progress, "field 'mChargingProgress'");
    view = finder.findRequiredView(source, R.id.tv_charging_percent, "field 'mChargingPercent'");
    target.mChargingPercent = finder.castView(view, R.id.tv_charging_percent, "field 'mChargingPercent'");
    view = finder.findRequiredView(source, R.id.tv_charging_state, "field 'mChargingState'");
    target.mChargingState = finder.castView(view, R.id.tv_charging_state, "field 'mChargingState'");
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
  }

  /**
   * Drops every view reference bound above, so the activity no longer holds the view tree. Any
   * later use of these fields in the activity would meet null.
   */
  @Override public void unbind(T target) {
    target.mChargingPilesn = null;
    target.mChargingProgress = null;
    target.mChargingPercent = null;
    target.mChargingState = null;
    target.mChargingEQuantity = null;
    target.mChargingMoney = null;
    target.mChargingVoltage = null;
    target.mChargingElectricity = null;
    target.mChargingTime = null;
    target.mChargingStop = null;
  }
}
