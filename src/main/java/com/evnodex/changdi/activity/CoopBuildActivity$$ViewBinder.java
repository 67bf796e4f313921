/*
 * Binds CoopBuildActivity's back icon, title text and two cooperation images from the layout into
 * the activity's fields through ButterKnife's Finder, and clears them on unbind.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class CoopBuildActivity$$ViewBinder<T extends CoopBuildActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing, and
   * castView converts each view to its field type, so a layout lacking any of these four ids fails
   * at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_coop_person, "field 'mCoopPerson'");
    target.mCoopPerson = finder.castView(view, R.id.iv_coop_person, "field 'mCoopPerson'");
    view = finder.findRequiredView(source, R.id.iv_coop_enterprise, "field 'mCoopEnterprise'");
    target.mCoopEnterprise = finder.castView(view, R.id.iv_coop_enterprise, "field 'mCoopEnterprise'");
  }
  /**
   * Clears the same four fields that bind sets; a field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.mCoopPerson = null;
    target.mCoopEnterprise = null;
  }
}
