/*
 * Binds nine views of UploadPicActivity to its fields: four title bar views, the two preview
 * images and three buttons. bind looks up each required id, casts the view to the field's type,
 * and assigns it. unbind nulls every field. UploadPicActivity runs this through
 * ButterKnife.bind(this) right after setContentView(R.layout.activity_uploadpic), so all nine ids
 * must be in that layout.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class UploadPicActivity$$ViewBinder<T extends UploadPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These title bar ids are the same ones TimeSectionCostActivity's binder looks up, so both
    // layouts carry views with these ids.
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    // The right icon is bound here even though UploadPicActivity never sets it up.
    // findRequiredView still needs its id to be present in the layout.
    view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    target.ivTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    target.tvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    // Each image view is followed by the button that belongs to it: ID card first, then driving
    // licence, then the final upload button.
    view = finder.findRequiredView(source, R.id.iv_upload_idcard, "field 'ivUploadIdcard'");
    target.ivUploadIdcard = finder.castView(view, R.id.iv_upload_idcard, "field 'ivUploadIdcard'");
    view = finder.findRequiredView(source, R.id.btn_upload_idcard, "field 'btnUploadIdcard'");
    target.btnUploadIdcard = finder.castView(view, R.id.btn_upload_idcard, "field 'btnUploadIdcard'");
    view = finder.findRequiredView(source, R.id.iv_upload_drive, "field 'ivUploadDrive'");
    target.ivUploadDrive = finder.castView(view, R.id.iv_upload_drive, "field 'ivUploadDrive'");
    view = finder.findRequiredView(source, R.id.btn_upload_drivecard, "field 'btnUploadDrivecard'");
    target.btnUploadDrivecard = finder.castView(view, R.id.btn_upload_drivecard, "field 'btnUploadDrivecard'");
    view = finder.findRequiredView(source, R.id.btn_upload_upload, "field 'btnUploadUpload'");
    target.btnUploadUpload = finder.castView(view, R.id.btn_upload_upload, "field 'btnUploadUpload'");
  }

  /**
   * Releases all nine references so the activity no longer holds the view tree after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
    target.ivUploadIdcard = null;
    target.btnUploadIdcard = null;
    target.ivUploadDrive = null;
    target.btnUploadDrivecard = null;
    target.btnUploadUpload = null;
  }
}
