/*
 * Wires ChangePaswordActivity's three password fields and its change button from a root view. Each
 * field is found by id, checked to be a ClearWriteEditText and stored in the activity, and the
 * button's clicks go to onViewClicked through a DebouncingOnClickListener. unbind() clears the
 * fields, detaches the listener and can run only once per binding.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;
import com.tellalin.sugar.view.ClearWriteEditText;

public class ChangePaswordActivity_ViewBinding implements Unbinder {
  private ChangePaswordActivity target;

  /**
   * The button has no field on the activity; this reference exists so unbind() can remove its
   * click listener.
   */
  private View viewChangePassword;

  public ChangePaswordActivity_ViewBinding(ChangePaswordActivity target) {
    // Binding against the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePaswordActivity_ViewBinding(final ChangePaswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.id_et_old_password, "field 'mEtOldPassword'", ClearWriteEditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.id_et_new_password, "field 'mEtNewPassword'", ClearWriteEditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.id_et_confirm_password, "field 'mEtConfirmPassword'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_change_password, "method 'onViewClicked'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePaswordActivity target = this.target;
    // target is nulled right after this check, so a second unbind() throws rather than touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtConfirmPassword = null;

    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
  }
}
