/*
 * Wires the unpaid-order screen's thirteen views into NoPayFragment's fields and clears them
 * again. bind looks up each id in the source view through the ButterKnife Finder and casts the
 * view to the field's declared type. unbind nulls the same fields so the fragment no longer holds
 * the views. Fields are filled one find-then-cast pair at a time in the listed order, so an id
 * missing from the layout stops binding at that pair.
 */
package com.evnodex.changdi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

/**
 * The type parameter lets one binder serve NoPayFragment and its subclasses, since it writes only
 * fields declared there.
 */
public class NoPayFragment$$ViewBinder<T extends com.evnodex.changdi.fragment.NoPayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root passed to ButterKnife.bind; the reused local view only carries
   * each lookup result to the cast that follows it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description goes into the error message when the id is absent, since
    // findRequiredView fails rather than returning null.
    view = finder.findRequiredView(source, R.id.tv_nopay_nnumber, "field 'mNopayNum'");
    // castView narrows to TextView here because its return type is inferred from the field it is
    // assigned to.
    target.mNopayNum = finder.castView(view, R.id.tv_nopay_nnumber, "field 'mNopayNum'");
    view = finder.findRequiredView(source, R.id.tv_nopay_name, "field 'mNopayName'");
    target.mNopayName = finder.castView(view, R.id.tv_nopay_name, "field 'mNopayName'");
    view = finder.findRequiredView(source, R.id.tv_nopay_pileid, "field 'mNopayPileid'");
    target.mNopayPileid = finder.castView(view, R.id.tv_nopay_pileid, "field 'mNopayPileid'");
    view = finder.findRequiredView(source, R.id.tv_nopay_time, "field 'mNopayTime'");
    target.mNopayTime = finder.castView(view, R.id.tv_nopay_time, "field 'mNopayTime'");
    view = finder.findRequiredView(source, R.id.tv_nopay_ele, "field 'mNopayEle'");
    target.mNopayEle = finder.castView(view, R.id.tv_nopay_ele, "field 'mNopayEle'");
    view = finder.findRequiredView(source, R.id.tv_nopay_chargecost, "field 'mNopayChargecost'");
    target.mNopayChargecost = finder.castView(view, R.id.tv_nopay_chargecost, "field 'mNopayChargecost'");
    view = finder.findRequiredView(source, R.id.tv_nopay_servemoney, "field 'mNopayServemoney'");
    target.mNopayServemoney = finder.castView(view, R.id.tv_nopay_servemoney, "field 'mNopayServemoney'");
    view = finder.findRequiredView(source, R.id.tv_nopay_cutmoney, "field 'mNopayCutmoney'");
    target.mNopayCutmoney = finder.castView(view, R.id.tv_nopay_cutmoney, "field 'mNopayCutmoney'");
    view = finder.findRequiredView(source, R.id.tv_nopay_totalmoney, "field 'mNopayTotalMoney'");
    target.mNopayTotalMoney = finder.castView(view, R.id.tv_nopay_totalmoney, "field 'mNopayTotalMoney'");
    // The confirm control is cast to Button and ll_nopay to LinearLayout, again taken from the
    // field types.
    view = finder.findRequiredView(source, R.id.btn_nopay_confirm, "field 'mNopayConfirm'");
    target.mNopayConfirm = finder.castView(view, R.id.btn_nopay_confirm, "field 'mNopayConfirm'");
    view = finder.findRequiredView(source, R.id.ll_nopay, "field 'llNopay'");
    target.llNopay = finder.castView(view, R.id.ll_nopay, "field 'llNopay'");
    view = finder.findRequiredView(source, R.id.tv_nopay_note, "field 'tvNopayNote'");
    target.tvNopayNote = finder.castView(view, R.id.tv_nopay_note, "field 'tvNopayNote'");
    view = finder.findRequiredView(source, R.id.tv_nopay_position, "field 'mNopayPosition'");
    target.mNopayPosition = finder.castView(view, R.id.tv_nopay_position, "field 'mNopayPosition'");
  }

  /**
   * Nulls exactly the fields bind set and leaves the rest of the fragment's state untouched.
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
