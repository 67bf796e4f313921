/*
 * Binds the nineteen views of MainFragment's layout to its fields. On bind, each id is located in
 * the source view and cast to the field's declared type before assignment, and on unbind every
 * field is set back to null. The quoted field descriptions only feed ButterKnife's error messages,
 * naming the field whose view failed to bind.
 */
package com.evnodex.changdi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.view.SimpleImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view just long enough to cast it into the next
    // field.
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so every one of
    // these ids has to exist in the layout MainFragment binds against.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    // castView throws if the found view is not assignable to the field type, for example a
    // TextView placed where ivTitlebarLefticon expects an ImageView.
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    target.ivTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    target.tvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    view = finder.findRequiredView(source, R.id.scanicon, "field 'scanicon'");
    target.scanicon = finder.castView(view, R.id.scanicon, "field 'scanicon'");
    view = finder.findRequiredView(source, R.id.rl_main_scan, "field 'rlMainScan'");
    target.rlMainScan = finder.castView(view, R.id.rl_main_scan, "field 'rlMainScan'");
    view = finder.findRequiredView(source, R.id.rl_main_yuyue, "field 'rlMainYuyue'");
    target.rlMainYuyue = finder.castView(view, R.id.rl_main_yuyue, "field 'rlMainYuyue'");
    view = finder.findRequiredView(source, R.id.tv_zuixin, "field 'tvZuixin'");
    target.tvZuixin = finder.castView(view, R.id.tv_zuixin, "field 'tvZuixin'");
    view = finder.findRequiredView(source, R.id.rl_main_huodong, "field 'rlMainHuodong'");
    target.rlMainHuodong = finder.castView(view, R.id.rl_main_huodong, "field 'rlMainHuodong'");
    view = finder.findRequiredView(source, R.id.rl_main_findpile, "field 'rlMainFindpile'");
    target.rlMainFindpile = finder.castView(view, R.id.rl_main_findpile, "field 'rlMainFindpile'");
    view = finder.findRequiredView(source, R.id.rl_main_charge, "field 'rlMainCharge'");
    target.rlMainCharge = finder.castView(view, R.id.rl_main_charge, "field 'rlMainCharge'");
    view = finder.findRequiredView(source, R.id.rl_main_queryele, "field 'rlMainQueryele'");
    target.rlMainQueryele = finder.castView(view, R.id.rl_main_queryele, "field 'rlMainQueryele'");
    view = finder.findRequiredView(source, R.id.rb_main_home, "field 'rbMainHome'");
    target.rbMainHome = finder.castView(view, R.id.rb_main_home, "field 'rbMainHome'");
    view = finder.findRequiredView(source, R.id.rb_main_mine, "field 'rbMainMine'");
    target.rbMainMine = finder.castView(view, R.id.rb_main_mine, "field 'rbMainMine'");
    // mainRadiogroup and fragmentMainContainer are bound as their container types, RadioGroup and
    // RelativeLayout, so the layout elements must be those types or subclasses of them.
    view = finder.findRequiredView(source, R.id.main_radiogroup, "field 'mainRadiogroup'");
    target.mainRadiogroup = finder.castView(view, R.id.main_radiogroup, "field 'mainRadiogroup'");
    view = finder.findRequiredView(source, R.id.fragment_main_container, "field 'fragmentMainContainer'");
    target.fragmentMainContainer = finder.castView(view, R.id.fragment_main_container, "field 'fragmentMainContainer'");
    // top_banner is the container MainFragment registers with the sliding menu as an ignored view,
    // while banner and indicator are the SimpleImageBanner and RoundCornerIndicaor that initData
    // wires together.
    view = finder.findRequiredView(source, R.id.top_banner, "field 'top_banner'");
    target.top_banner = finder.castView(view, R.id.top_banner, "field 'top_banner'");
    view = finder.findRequiredView(source, R.id.banner_circle, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner_circle, "field 'banner'");
    view = finder.findRequiredView(source, R.id.indicator_circle, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator_circle, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the fragment's references to the destroyed view tree.
    // MainFragment.onDestroyView triggers this through ButterKnife.unbind, after which every bound
    // field reads null, which is why MainFragment's network callbacks test rlMainQueryele before
    // using it.
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
    target.scanicon = null;
    target.rlMainScan = null;
    target.rlMainYuyue = null;
    target.tvZuixin = null;
    target.rlMainHuodong = null;
    target.rlMainFindpile = null;
    target.rlMainCharge = null;
    target.rlMainQueryele = null;
    target.rbMainHome = null;
    target.rbMainMine = null;
    target.mainRadiogroup = null;
    target.fragmentMainContainer = null;
    target.top_banner = null;
    target.banner = null;
    target.indicator = null;
  }
}
