package com.tellalin.sugar.ui.activity.setup;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Each clickable view is kept in a field so unbind can detach its listener. The version texts
   * and the switch have no click binding here, so they need no such field.
   */
  private View view7f0803b5;

  private View view7f0801a4;

  private View view7f08023b;

  private View view7f0801a5;

  private View view7f0801a2;

  private View view7f0801a9;

  private View view7f0801a7;

  private View view7f0801a8;

  private View view7f0801a0;

  private View view7f0801a3;

  private View view7f08019a;

  private View view7f0801a6;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the whole window as the lookup root, so this must run after the layout is set. Any id
    // missing from the layout makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.my_update_hint_tv, "field 'mVersionTv'", TextView.class);
    // The logout label is both a bound field and a click target, so it is found once and then cast
    // into the field.
    view = Utils.findRequiredView(source, R.id.my_custom_set_loginout_tv, "field 'mLoginOutTv' and method 'onViewClicked'");
    target.mLoginOutTv = Utils.castView(view, R.id.my_custom_set_loginout_tv, "field 'mLoginOutTv'", TextView.class);
    view7f0803b5 = view;
    // DebouncingOnClickListener drops further clicks on any of these views until the main thread
    // has handled the current one. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVersionTv2 = Utils.findRequiredViewAsType(source, R.id.fragment_me_version_tv, "field 'mVersionTv2'", TextView.class);
    // The switch is bound only as a field. Its click listener is set in SetActivity.initListener.
    target.mSwitchPersonalizedRecommendation = Utils.findRequiredViewAsType(source, R.id.id_switch_personalized_recommendation, "field 'mSwitchPersonalizedRecommendation'", Switch.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_change_psw_rl, "method 'onViewClicked'");
    view7f0801a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_clear_cache, "method 'onViewClicked'");
    view7f08023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_feedback_rl, "method 'onViewClicked'");
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_aboutus_rl, "method 'onViewClicked'");
    view7f0801a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_user_terms_rl, "method 'onViewClicked'");
    view7f0801a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_push_settings_rl, "method 'onViewClicked'");
    view7f0801a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_qualification_publicity_rl, "method 'onViewClicked'");
    view7f0801a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_me_update_rl, "method 'onViewClicked'");
    view7f0801a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_authority_rl, "method 'onViewClicked'");
    view7f0801a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_cancellation_terms_rl, "method 'onViewClicked'");
    view7f08019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_privacy_policy_rl, "method 'onViewClicked'");
    view7f0801a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners stops the activity and its views from referencing each
    // other after unbind.
    target.mVersionTv = null;
    target.mLoginOutTv = null;
    target.mVersionTv2 = null;
    target.mSwitchPersonalizedRecommendation = null;

    view7f0803b5.setOnClickListener(null);
    view7f0803b5 = null;
    view7f0801a4.setOnClickListener(null);
    view7f0801a4 = null;
    view7f08023b.setOnClickListener(null);
    view7f08023b = null;
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
    view7f0801a9.setOnClickListener(null);
    view7f0801a9 = null;
    view7f0801a7.setOnClickListener(null);
    view7f0801a7 = null;
    view7f0801a8.setOnClickListener(null);
    view7f0801a8 = null;
    view7f0801a0.setOnClickListener(null);
    view7f0801a0 = null;
    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f0801a6.setOnClickListener(null);
    view7f0801a6 = null;
  }
}
