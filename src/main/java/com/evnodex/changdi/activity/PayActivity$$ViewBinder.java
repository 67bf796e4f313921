/*
 * Binds the checkout screen's eight view fields by resource id and clears them again. bind looks
 * up each view in the source, casts it to the type of the target's field and stores it there.
 * unbind sets those same eight fields back to null, so adding or removing a bound field means
 * editing both methods.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class PayActivity$$ViewBinder<T extends com.evnodex.changdi.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if activity_pay has no view with this id, and the quoted field name
    // goes into the message, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    target.ivTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    target.tvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    view = finder.findRequiredView(source, R.id.ll_pay_weixin, "field 'llPayWeixin'");
    target.llPayWeixin = finder.castView(view, R.id.ll_pay_weixin, "field 'llPayWeixin'");
    view = finder.findRequiredView(source, R.id.tv_pay_paymoney, "field 'tvPayPaymoney'");
    target.tvPayPaymoney = finder.castView(view, R.id.tv_pay_paymoney, "field 'tvPayPaymoney'");
    view = finder.findRequiredView(source, R.id.ll_pay_changchongbi, "field 'll_pay_changchongbi'");
    target.ll_pay_changchongbi = finder.castView(view, R.id.ll_pay_changchongbi, "field 'll_pay_changchongbi'");
    view = finder.findRequiredView(source, R.id.ll_pay_zhifubao, "field 'llPayZhifubao'");
    target.llPayZhifubao = finder.castView(view, R.id.ll_pay_zhifubao, "field 'llPayZhifubao'");
  }

  /**
   * Releases every view reference taken in bind, one null per bound field, so the target no longer
   * holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
    target.llPayWeixin = null;
    target.tvPayPaymoney = null;
    target.ll_pay_changchongbi = null;
    target.llPayZhifubao = null;
  }
}
