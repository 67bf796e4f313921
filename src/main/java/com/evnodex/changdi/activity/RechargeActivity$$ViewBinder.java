/*
 * Copies views from the recharge layout into the five annotated fields of RechargeActivity, and
 * clears them again on unbind. Each lookup goes through findRequiredView, which fails with the
 * quoted field description if the layout lacks the id. castView then converts the view to the
 * field's type. The amount input is not bound here, because the activity finds it itself on each
 * click.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class RechargeActivity$$ViewBinder<T extends com.evnodex.changdi.activity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.bt_recharge_affirm, "field 'bt_recharge_affirm'");
    target.bt_recharge_affirm = finder.castView(view, R.id.bt_recharge_affirm, "field 'bt_recharge_affirm'");
    view = finder.findRequiredView(source, R.id.cb_register_alipay, "field 'cb_register_alipay'");
    target.cb_register_alipay = finder.castView(view, R.id.cb_register_alipay, "field 'cb_register_alipay'");
    view = finder.findRequiredView(source, R.id.cb_register_changewx, "field 'cb_register_changewx'");
    target.cb_register_changewx = finder.castView(view, R.id.cb_register_changewx, "field 'cb_register_changewx'");
  }

  /**
   * Nulls the same five fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.bt_recharge_affirm = null;
    target.cb_register_alipay = null;
    target.cb_register_changewx = null;
  }
}
