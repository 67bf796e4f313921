/*
 * Wires the menu fragment's fifteen view fields to views in an inflated layout and clears them
 * again. bind looks up each id in source through the finder, casts the view to the declared type
 * of the matching field on target and stores it. unbind sets the same fields back to null. bind
 * must run after the layout exists, and unbind follows once the views are no longer needed, so the
 * fragment holds no references to them.
 */
package com.evnodex.changdi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

/**
 * The type parameter lets the binder write the package-private fields of MenuFragment or any
 * subclass, since it sits in the same package.
 */
public class MenuFragment$$ViewBinder<T extends com.evnodex.changdi.fragment.MenuFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the fragment's inflated view. Every view is
   * required, so a missing id stops binding with an exception that names the field from the
   * description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in error messages, so it must name the field assigned on
    // the next line for a failure to point at the right place.
    view = finder.findRequiredView(source, R.id.iv_menu_header, "field 'mIvMenuHeader'");
    // castView casts to the field's declared type, inferred from the assignment. A layout whose
    // view class differs from the field type, for example a RelativeLayout under an id held as
    // LinearLayout, fails here.
    target.mIvMenuHeader = finder.castView(view, R.id.iv_menu_header, "field 'mIvMenuHeader'");
    view = finder.findRequiredView(source, R.id.tv_menu_userid, "field 'mTvMenuUserid'");
    target.mTvMenuUserid = finder.castView(view, R.id.tv_menu_userid, "field 'mTvMenuUserid'");
    view = finder.findRequiredView(source, R.id.rl_menu_login, "field 'mRlMenuLogin'");
    target.mRlMenuLogin = finder.castView(view, R.id.rl_menu_login, "field 'mRlMenuLogin'");
    view = finder.findRequiredView(source, R.id.tv_menu_login, "field 'mTvMenuLogin'");
    target.mTvMenuLogin = finder.castView(view, R.id.tv_menu_login, "field 'mTvMenuLogin'");
    view = finder.findRequiredView(source, R.id.tv_menu_register, "field 'mTvMenuRegister'");
    target.mTvMenuRegister = finder.castView(view, R.id.tv_menu_register, "field 'mTvMenuRegister'");
    view = finder.findRequiredView(source, R.id.ll_menu_nologin, "field 'mLlMenuNologin'");
    target.mLlMenuNologin = finder.castView(view, R.id.ll_menu_nologin, "field 'mLlMenuNologin'");
    view = finder.findRequiredView(source, R.id.iv_menu_msg, "field 'mIvMenuMsg'");
    target.mIvMenuMsg = finder.castView(view, R.id.iv_menu_msg, "field 'mIvMenuMsg'");
    view = finder.findRequiredView(source, R.id.rl_menu_msg, "field 'mRlMenuMsg'");
    target.mRlMenuMsg = finder.castView(view, R.id.rl_menu_msg, "field 'mRlMenuMsg'");
    view = finder.findRequiredView(source, R.id.rl_menu_myorder, "field 'mRlMenuMyorder'");
    target.mRlMenuMyorder = finder.castView(view, R.id.rl_menu_myorder, "field 'mRlMenuMyorder'");
    view = finder.findRequiredView(source, R.id.rl_menu_mycollect, "field 'mRlMenuMycollect'");
    target.mRlMenuMycollect = finder.castView(view, R.id.rl_menu_mycollect, "field 'mRlMenuMycollect'");
    view = finder.findRequiredView(source, R.id.rl_menu_charging, "field 'mRlMenuCharging'");
    target.mRlMenuCharging = finder.castView(view, R.id.rl_menu_charging, "field 'mRlMenuCharging'");
    view = finder.findRequiredView(source, R.id.rl_menu_wallet, "field 'mRlMenuWallet'");
    target.mRlMenuWallet = finder.castView(view, R.id.rl_menu_wallet, "field 'mRlMenuWallet'");
    view = finder.findRequiredView(source, R.id.rl_menu_coupon, "field 'mRlMenuCoupon'");
    target.mRlMenuCoupon = finder.castView(view, R.id.rl_menu_coupon, "field 'mRlMenuCoupon'");
    view = finder.findRequiredView(source, R.id.rl_menu_more, "field 'mRlMenuMore'");
    target.mRlMenuMore = finder.castView(view, R.id.rl_menu_more, "field 'mRlMenuMore'");
    view = finder.findRequiredView(source, R.id.rl_menu_setting, "field 'mRlMenuSetting'");
    target.mRlMenuSetting = finder.castView(view, R.id.rl_menu_setting, "field 'mRlMenuSetting'");
  }

  /**
   * Nulls exactly the fields that bind sets, in the same order. A field added to bind without a
   * matching line here keeps its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvMenuHeader = null;
    target.mTvMenuUserid = null;
    target.mRlMenuLogin = null;
    target.mTvMenuLogin = null;
    target.mTvMenuRegister = null;
    target.mLlMenuNologin = null;
    target.mIvMenuMsg = null;
    target.mRlMenuMsg = null;
    target.mRlMenuMyorder = null;
    target.mRlMenuMycollect = null;
    target.mRlMenuCharging = null;
    target.mRlMenuWallet = null;
    target.mRlMenuCoupon = null;
    target.mRlMenuMore = null;
    target.mRlMenuSetting = null;
  }
}
