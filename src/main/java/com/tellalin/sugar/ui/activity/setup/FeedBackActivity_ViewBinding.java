/*
 * Connects FeedBackActivity's content and contact EditTexts and its submit button from a root
 * view: the fields are stored in the activity, and button clicks go to onViewClicked through a
 * DebouncingOnClickListener. unbind() nulls the fields, removes the listener and throws if called
 * again.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * The submit button has no activity field, so this reference is what lets unbind() clear its
   * click listener.
   */
  private View viewFeedback;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no explicit root, the window's decor view is searched, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.id_et_feedback_content, "field 'mEtContent'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.id_et_feedback_contact, "field 'mEtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // The first unbind() nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mEtContact = null;

    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
