/*
 * Connects each view field of a MineFragment to the view with the matching resource id inside a
 * given root, and later clears those fields. bind looks up each id with findRequiredView, which
 * fails and names the field when the id is absent. castView then converts the view to the field's
 * declared type. unbind sets the same sixteen fields back to null. bind must run before the
 * fragment reads any of these fields, and after unbind every one of them is null again.
 */
package com.evnodex.changdi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class MineFragment$$ViewBinder<T extends com.evnodex.changdi.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root that the finder searches; MineFragment passes its inflated layout. The
   * single local view is reused for every lookup, so each pair of lines is one find followed by
   * one assignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tv_titlebar_titlebar'");
    target.tv_titlebar_titlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tv_titlebar_titlebar'");
    view = finder.findRequiredView(source, R.id.iv_mine_pic, "field 'iv_mine_pic'");
    target.iv_mine_pic = finder.castView(view, R.id.iv_mine_pic, "field 'iv_mine_pic'");
    view = finder.findRequiredView(source, R.id.tv_mine_Username, "field 'tv_mine_Username'");
    target.tv_mine_Username = finder.castView(view, R.id.tv_mine_Username, "field 'tv_mine_Username'");
    view = finder.findRequiredView(source, R.id.tv_mine_collect, "field 'tv_mine_collect'");
    target.tv_mine_collect = finder.castView(view, R.id.tv_mine_collect, "field 'tv_mine_collect'");
    view = finder.findRequiredView(source, R.id.tv_mine_userlevel, "field 'tv_mine_userlevel'");
    target.tv_mine_userlevel = finder.castView(view, R.id.tv_mine_userlevel, "field 'tv_mine_userlevel'");
    // Field names need not match ids: tv_mine_money is stored in balance. The quoted string names
    // the field only for the error message.
    view = finder.findRequiredView(source, R.id.tv_mine_money, "field 'balance'");
    target.balance = finder.castView(view, R.id.tv_mine_money, "field 'balance'");
    view = finder.findRequiredView(source, R.id.ll_mine_wallet, "field 'mMineWallet'");
    target.mMineWallet = finder.castView(view, R.id.ll_mine_wallet, "field 'mMineWallet'");
    view = finder.findRequiredView(source, R.id.ll_mine_collect, "field 'mMineCollect'");
    target.mMineCollect = finder.castView(view, R.id.ll_mine_collect, "field 'mMineCollect'");
    view = finder.findRequiredView(source, R.id.ll_mine_indet, "field 'mMineIndet'");
    target.mMineIndet = finder.castView(view, R.id.ll_mine_indet, "field 'mMineIndet'");
    view = finder.findRequiredView(source, R.id.ll_mine_subscribe, "field 'mMineSubscribe'");
    target.mMineSubscribe = finder.castView(view, R.id.ll_mine_subscribe, "field 'mMineSubscribe'");
    view = finder.findRequiredView(source, R.id.ll_mine_manager, "field 'mMineManager'");
    target.mMineManager = finder.castView(view, R.id.ll_mine_manager, "field 'mMineManager'");
    view = finder.findRequiredView(source, R.id.ll_mine_help, "field 'mMineHelp'");
    target.mMineHelp = finder.castView(view, R.id.ll_mine_help, "field 'mMineHelp'");
    // rl_mine_info is cast to the declared type of after, which is LinearLayout, so the view with
    // that id must be one or bind fails at this line.
    view = finder.findRequiredView(source, R.id.rl_mine_info, "field 'after'");
    target.after = finder.castView(view, R.id.rl_mine_info, "field 'after'");
    view = finder.findRequiredView(source, R.id.ll_mine_before, "field 'before'");
    target.before = finder.castView(view, R.id.ll_mine_before, "field 'before'");
    view = finder.findRequiredView(source, R.id.tv_before_login, "field 'login'");
    target.login = finder.castView(view, R.id.tv_before_login, "field 'login'");
    view = finder.findRequiredView(source, R.id.tv_before_sign, "field 'sign'");
    target.sign = finder.castView(view, R.id.tv_before_sign, "field 'sign'");
  }

  /**
   * Nulling drops the fragment's references to the views so they are not held after the layout is
   * gone. Reading any of these fields afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.tv_titlebar_titlebar = null;
    target.iv_mine_pic = null;
    target.tv_mine_Username = null;
    target.tv_mine_collect = null;
    target.tv_mine_userlevel = null;
    target.balance = null;
    target.mMineWallet = null;
    target.mMineCollect = null;
    target.mMineIndet = null;
    target.mMineSubscribe = null;
    target.mMineManager = null;
    target.mMineHelp = null;
    target.after = null;
    target.before = null;
    target.login = null;
    target.sign = null;
  }
}
