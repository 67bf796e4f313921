package com.evnodex.changdi.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

/**
 * Looks up each annotated view in NoPayFragment and assigns it to the matching field, then clears
 * all of them again on unbind.
 */
public class NoPayFragment$$ViewBinder<T extends com.evnodex.changdi.fragment.NoPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_nnumber, "field 'mNopayNum'");
    // castView fails if the view found is not a TextView, so the field type must match the widget
    // declared in the layout.
    target.mNopayNum = (TextView) finder.castView(view, R.id.tv_nopay_nnumber, "field 'mNopayNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_name, "field 'mNopayName'");
    target.mNopayName = (TextView) finder.castView(view, R.id.tv_nopay_name, "field 'mNopayName'");
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_pileid, "field 'mNopayPileid'");
    target.mNopayPileid = (TextView) finder.castView(view, R.id.tv_nopay_pileid, "field 'mNopayPileid'");
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_time, "field 'mNopayTime'");
    target.mNopayTime = (TextView) finder.castView(view, R.id.tv_nopay_time, "field 'mNopayTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_ele, "field 'mNopayEle'");
    target.mNopayEle = (TextView) finder.castView(view, R.id.tv_nopay_ele, "field 'mNopayEle'");
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_chargecost, "field 'mNopayChargecost'");
    target.mNopayChargecost = (TextView) finder.castView(view, R.id.tv_nopay_chargecost, "field 'mNopayChargecost'");
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_servemoney, "field 'mNopayServemoney'");
    target.mNopayServemoney = (TextView) finder.castView(view, R.id.tv_nopay_servemoney, "field 'mNopayServemoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_cutmoney, "field 'mNopayCutmoney'");
    target.mNopayCutmoney = (TextView) finder.castView(view, R.id.tv_nopay_cutmoney, "field 'mNopayCutmoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_totalmoney, "field 'mNopayTotalMoney'");
    target.mNopayTotalMoney = (TextView) finder.castView(view, R.id.tv_nopay_totalmoney, "field 'mNopayTotalMoney'");
    view = (View) finder.findRequiredView(source, R.id.btn_nopay_confirm, "field 'mNopayConfirm'");
    target.mNopayConfirm = (Button) finder.castView(view, R.id.btn_nopay_confirm, "field 'mNopayConfirm'");
    view = (View) finder.findRequiredView(source, R.id.ll_nopay, "field 'llNopay'");
    target.llNopay = (LinearLayout) finder.castView(view, R.id.ll_nopay, "field 'llNopay'");
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_note, "field 'tvNopayNote'");
    target.tvNopayNote = (TextView) finder.castView(view, R.id.tv_nopay_note, "field 'tvNopayNote'");
    view = (View) finder.findRequiredView(source, R.id.tv_nopay_position, "field 'mNopayPosition'");
    target.mNopayPosition = (TextView) finder.castView(view, R.id.tv_nopay_position, "field 'mNopayPosition'");
  }

  /**
   * Nulls every bound field so the fragment no longer holds its destroyed views; any later use of
   * these fields throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mNopayNum = null;
    target.mNopayName = null;
    target.mNopayPileid = null;
    target.mNopayTime = null;
    target.mNopayEle = null;
    target.mNopayChargecost = null;
    target.mNopayServemoney = null;
    target.mNopayCutmoney = null;
    target.mNopayTotalMoney = null;
    target.mNopayConfirm = null;
    target.llNopay = null;
    target.tvNopayNote = null;
    target.mNopayPosition = null;
  }
}
