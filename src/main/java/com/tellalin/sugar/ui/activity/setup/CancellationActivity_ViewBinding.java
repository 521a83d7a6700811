/*
 * Wires CancellationActivity's views from a root view: the terms checkbox is found by id,
 * type-checked and stored in the activity, and the cancellation button's clicks go to
 * onViewClicked through a DebouncingOnClickListener. unbind() reverses both steps and may run only
 * once.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  private View viewCancellation;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // The one-argument form binds against the window's decor view, so lookups cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    target.mCbCancellation = Utils.findRequiredViewAsType(source, R.id.id_cb_cancellation, "field 'mCbCancellation'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.id_btn_cancellation, "method 'onViewClicked'");
    viewCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // target is nulled by the first unbind(), so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbCancellation = null;

    viewCancellation.setOnClickListener(null);
    viewCancellation = null;
  }
}
