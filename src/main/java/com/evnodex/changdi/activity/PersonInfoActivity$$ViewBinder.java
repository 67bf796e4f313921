/*
 * Binds the nine view fields of the personal-info screen by resource id and clears them again.
 * bind finds each view in the source and casts it to the type of the target's field. unbind nulls
 * the same nine fields, so adding or removing a bound field means editing both methods.
 */
package com.evnodex.changdi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class PersonInfoActivity$$ViewBinder<T extends com.evnodex.changdi.activity.PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if activity_personinfo has no view with this id, and the quoted
    // field name goes into the message, so a layout change that drops an id fails here at bind
    // time.
    view = finder.findRequiredView(source, R.id.bt_personinfo_exit, "field 'exit'");
    target.exit = finder.castView(view, R.id.bt_personinfo_exit, "field 'exit'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_personinfo_nsername, "field 'mPersonInfoUser'");
    target.mPersonInfoUser = finder.castView(view, R.id.tv_personinfo_nsername, "field 'mPersonInfoUser'");
    view = finder.findRequiredView(source, R.id.ll_personinfo_setpass, "field 'mPersonInfoSetpass'");
    target.mPersonInfoSetpass = finder.castView(view, R.id.ll_personinfo_setpass, "field 'mPersonInfoSetpass'");
    view = finder.findRequiredView(source, R.id.tv_person_totalamo, "field 'mPersonTotalamo'");
    target.mPersonTotalamo = finder.castView(view, R.id.tv_person_totalamo, "field 'mPersonTotalamo'");
    view = finder.findRequiredView(source, R.id.tv_person_totaleve, "field 'mPersonTotaleve'");
    target.mPersonTotaleve = finder.castView(view, R.id.tv_person_totaleve, "field 'mPersonTotaleve'");
    view = finder.findRequiredView(source, R.id.tv_person_totaltim, "field 'mPersonTotaltim'");
    target.mPersonTotaltim = finder.castView(view, R.id.tv_person_totaltim, "field 'mPersonTotaltim'");
    view = finder.findRequiredView(source, R.id.tv_person_totalnum, "field 'mPersonTotalnum'");
    target.mPersonTotalnum = finder.castView(view, R.id.tv_person_totalnum, "field 'mPersonTotalnum'");
  }

  /**
   * Drops every reference set in bind, one null per field, so the target no longer holds its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.exit = null;
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.mPersonInfoUser = null;
    target.mPersonInfoSetpass = null;
    target.mPersonTotalamo = null;
    target.mPersonTotaleve = null;
    target.mPersonTotaltim = null;
    target.mPersonTotalnum = null;
  }
}
