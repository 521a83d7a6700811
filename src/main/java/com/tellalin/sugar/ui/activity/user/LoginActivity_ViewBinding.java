/*
 * Connects the login screen's views to fields of LoginActivity and sends clicks on eight views to
 * its single onViewClicked(View) handler. The constructor resolves each id under a root view,
 * fills the activity fields, attaches a debouncing listener to each clickable view and keeps that
 * view so unbind() can detach it. unbind() clears the six activity fields and all eight listeners,
 * and must be called only once after the constructor.
 */
package com.tellalin.sugar.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.widget.VerifyCodeView;
import com.tellalin.sugar.R;
import com.tellalin.sugar.view.ClearWriteEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each saved view exists only so unbind() can remove its click listener.
   */
  private View viewSeePassword;

  private View viewBack;

  private View viewRegister;

  private View viewQuickClause;

  private View viewPrivacyClause;

  private View viewPermissionSetting;

  private View viewLogin;

  private View viewForgetPassword;

  /**
   * Searches from the window's decor view, so the content layout must already be set; the required
   * lookups throw when an id is missing.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_phone, "field 'mEtPhone'", ClearWriteEditText.class);
    // The password-eye view is both stored as a field and made clickable, so one lookup serves
    // both and the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.id_iv_login_psd_password_see, "field 'mSeePwdIv' and method 'onViewClicked'");
    target.mSeePwdIv = Utils.castView(view, R.id.id_iv_login_psd_password_see, "field 'mSeePwdIv'", ImageView.class);
    viewSeePassword = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, then hands the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_password, "field 'mEtPsw'", ClearWriteEditText.class);
    // These three views and the checkbox are read by the activity but receive no listener here, so
    // they have no saved view to clean up.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_code, "field 'mEtCode'", ClearWriteEditText.class);
    target.mCodeVc = Utils.findRequiredViewAsType(source, R.id.id_vc_login_psd_code, "field 'mCodeVc'", VerifyCodeView.class);
    target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
    // From here on, each view is bound only for clicks. The activity gets no field for it, and
    // onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_login_quick_clause, "method 'onViewClicked'");
    viewQuickClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_login_privacy_clause, "method 'onViewClicked'");
    viewPrivacyClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_login_permission_setting, "method 'onViewClicked'");
    viewPermissionSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The login button is only clickable here; its checks run in the activity's id switch.
    view = Utils.findRequiredView(source, R.id.id_btn_login_psd, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_psd_forget_psw, "method 'onViewClicked'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second call, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mSeePwdIv = null;
    target.mEtPsw = null;
    target.mEtCode = null;
    target.mCodeVc = null;
    target.mCbPermissionSetting = null;

    // Detaching each listener drops the anonymous class, and with it the captured activity, from
    // views that may outlive the screen.
    viewSeePassword.setOnClickListener(null);
    viewSeePassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewQuickClause.setOnClickListener(null);
    viewQuickClause = null;
    viewPrivacyClause.setOnClickListener(null);
    viewPrivacyClause = null;
    viewPermissionSetting.setOnClickListener(null);
    viewPermissionSetting = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
