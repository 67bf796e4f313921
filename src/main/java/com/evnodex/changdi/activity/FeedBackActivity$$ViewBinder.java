/*
 * Fills the feedback screen's six @Bind fields from its layout and clears them again. bind looks
 * up each id, including the right-hand title bar icon and text, as a required view in the given
 * source. It casts each view to its field's type and stores it on the target. A layout missing any
 * of these ids fails in bind. unbind nulls every field it set.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;

public class FeedBackActivity$$ViewBinder<T extends com.evnodex.changdi.activity.FeedBackActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The quoted field names are used in the error message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    target.ivTitlebarRighticon = finder.castView(view, R.id.iv_titlebar_righticon, "field 'ivTitlebarRighticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    target.tvTitlebarRighttext = finder.castView(view, R.id.tv_titlebar_righttext, "field 'tvTitlebarRighttext'");
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedbackContent'");
    target.etFeedbackContent = finder.castView(view, R.id.et_feedback_content, "field 'etFeedbackContent'");
    view = finder.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'");
    target.btnFeedbackCommit = finder.castView(view, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'");
  }

  /**
   * Same six fields as bind, each set back to null.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.ivTitlebarRighticon = null;
    target.tvTitlebarRighttext = null;
    target.etFeedbackContent = null;
    target.btnFeedbackCommit = null;
  }
}
