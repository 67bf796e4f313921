/*
 * Fills the evaluation screen's seven @Bind fields from its layout and clears them again. bind
 * looks up each id in the given source through the ButterKnife finder, casts the view to the
 * field's type and stores it on the target. unbind sets the same seven fields back to null. bind
 * must run before any of these fields is read; EvaluateActivity.onCreate does this by calling
 * ButterKnife.bind right after setContentView.
 */
package com.evnodex.changdi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.view.PileGridView;
import com.evnodex.changdi.view.RatingBarView;

public class EvaluateActivity$$ViewBinder<T extends com.evnodex.changdi.activity.EvaluateActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id is looked up as a required view, so a layout without one of these ids fails here. The
   * quoted field text is what the error message names.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    target.ivTitlebarLefticon = finder.castView(view, R.id.iv_titlebar_lefticon, "field 'ivTitlebarLefticon'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    target.tvTitlebarTitlebar = finder.castView(view, R.id.tv_titlebar_titlebar, "field 'tvTitlebarTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_staname, "field 'tvEvaluateStaname'");
    target.tvEvaluateStaname = finder.castView(view, R.id.tv_evaluate_staname, "field 'tvEvaluateStaname'");
    view = finder.findRequiredView(source, R.id.rb_popwindow_evaluate, "field 'mEvaluate'");
    target.mEvaluate = finder.castView(view, R.id.rb_popwindow_evaluate, "field 'mEvaluate'");
    view = finder.findRequiredView(source, R.id.btn_issue_commit, "field 'mIssueCommit'");
    target.mIssueCommit = finder.castView(view, R.id.btn_issue_commit, "field 'mIssueCommit'");
    view = finder.findRequiredView(source, R.id.gv_evaluate_check, "field 'mEvaluateCheck'");
    target.mEvaluateCheck = finder.castView(view, R.id.gv_evaluate_check, "field 'mEvaluateCheck'");
    view = finder.findRequiredView(source, R.id.et_issue_content, "field 'inPutContent'");
    target.inPutContent = finder.castView(view, R.id.et_issue_content, "field 'inPutContent'");
  }

  /**
   * Clears exactly the fields that bind set, so the target no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.ivTitlebarLefticon = null;
    target.tvTitlebarTitlebar = null;
    target.tvEvaluateStaname = null;
    target.mEvaluate = null;
    target.mIssueCommit = null;
    target.mEvaluateCheck = null;
    target.inPutContent = null;
  }
}
