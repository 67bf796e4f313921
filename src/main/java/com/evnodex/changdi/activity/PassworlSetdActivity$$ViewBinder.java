/*
 * Fills the five view fields of a PassworlSetdActivity from its layout and clears them on unbind.
 * It follows the same lookup-then-cast pattern as the order screen binder above.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class PassworlSetdActivity$$ViewBinder<T extends PassworlSetdActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from source, and castView throws when the view
     * has another type, e.g. if bt_passworldset_affirm were not a Button. The quoted field name
     * appears in the error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
      target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
      view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
      target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
      view = finder.findRequiredView(source, R.id.et_passworldset_inital, "field 'et_passworldset_inital'");
      target.et_passworldset_inital = finder.castView(view, R.id.et_passworldset_inital, "field 'et_passworldset_inital'");
      view = finder.findRequiredView(source, R.id.et_passworldset_affirm, "field 'et_passworldset_affirm'");
      target.et_passworldset_affirm = finder.castView(view, R.id.et_passworldset_affirm, "field 'et_passworldset_affirm'");
      view = finder.findRequiredView(source, R.id.bt_passworldset_affirm, "field 'bt_passworldset_affirm'");
      target.bt_passworldset_affirm = finder.castView(view, R.id.bt_passworldset_affirm, "field 'bt_passworldset_affirm'");
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity drops its view references;
     * binding again refills them.
     */
    @Override public void unbind(T target) {
      target.ivTitlebarLefticon = null;
      target.tvTitlebarTitlebar = null;
      target.et_passworldset_inital = null;
      target.et_passworldset_affirm = null;
      target.bt_passworldset_affirm = null;
    }
  }
