/*
 * Links the six fields of AddFaultyActivity (the four title-bar views, the fault text box and the
 * submit button) to their layout views via ButterKnife. bind finds each required view by id and
 * casts it to the field's declared type; unbind nulls the same six fields so the activity stops
 * referencing the views.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class AddFaultyActivity$$ViewBinder<T extends AddFaultyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the layout lacks any of the six ids, binding throws instead of
    // leaving that field null, so onCreate can use the fields without null checks.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    target.ivTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    target.tvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    view = finder.findRequiredView(source, R.id.et_addfaulty_content, "field 'etAddfaultyContent'");
    target.etAddfaultyContent = finder.castView(view, R.id.et_addfaulty_content, "field 'etAddfaultyContent'");
    view = finder.findRequiredView(source, R.id.btn_addfault_commit, "field 'btnAddfaultCommit'");
    target.btnAddfaultCommit = finder.castView(view, R.id.btn_addfault_commit, "field 'btnAddfaultCommit'");
  }

  /**
   * Clears the fields in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
    target.etAddfaultyContent = null;
    target.btnAddfaultCommit = null;
  }
}
