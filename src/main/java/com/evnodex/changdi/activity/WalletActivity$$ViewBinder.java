/*
 * Binds the wallet screen's views to its fields once the layout is set, and clears them again.
 * bind looks up each of the six views by resource id in the given source and casts it to the
 * field's type. unbind sets the same six fields back to null, so a field added to one method must
 * be added to the other as well.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import com.evnodex.changdi.R;

public class WalletActivity$$ViewBinder<T extends com.evnodex.changdi.activity.WalletActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source. A layout without one of these views therefore stops binding at that view.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_wallet_num, "field 'mWalletMoney'");
    target.mWalletMoney = finder.castView(view, R.id.tv_wallet_num, "field 'mWalletMoney'");
    view = finder.findRequiredView(source, R.id.ll_wallet_recharge, "field 'mWalletRecarge'");
    target.mWalletRecarge = finder.castView(view, R.id.ll_wallet_recharge, "field 'mWalletRecarge'");
    view = finder.findRequiredView(source, R.id.ll_wallet_rechargerecord, "field 'mWalletRechargerecord'");
    target.mWalletRechargerecord = finder.castView(view, R.id.ll_wallet_rechargerecord, "field 'mWalletRechargerecord'");
    view = finder.findRequiredView(source, R.id.ll_wallet_passworld, "field 'mWalletPassworld'");
    target.mWalletPassworld = finder.castView(view, R.id.ll_wallet_passworld, "field 'mWalletPassworld'");
  }

  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.mWalletMoney = null;
    target.mWalletRecarge = null;
    target.mWalletRechargerecord = null;
    target.mWalletPassworld = null;
  }
}
