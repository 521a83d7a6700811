/*
 * Connects SetActivity's four view fields to its layout and routes clicks on twelve views to
 * onViewClicked, then undoes all of it in unbind. Each click listener is a
 * DebouncingOnClickListener, which filters rapid repeat clicks and then passes the clicked view to
 * onViewClicked, where its id selects the branch. Each clickable view is kept in its own field so
 * that unbind can detach its listener. The logout text view is both a bound field and a click
 * source, so it is looked up once and then cast.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; while it is non-null, the bindings are live.
   */
  private SetActivity target;

  /**
   * This and each View field below hold one clickable view from the constructor until unbind
   * detaches its listener and clears it.
   */
  private View myCustomSetLoginoutTvView;

  private View fragmentMyChangePswRlView;

  private View idLlClearCacheView;

  private View fragmentMyFeedbackRlView;

  private View fragmentMyAboutusRlView;

  private View fragmentMyUserTermsRlView;

  private View fragmentMyPushSettingsRlView;

  private View fragmentMyQualificationPublicityRlView;

  private View fragmentMeUpdateRlView;

  private View fragmentMyAuthorityRlView;

  private View fragmentCancellationTermsRlView;

  private View fragmentMyPrivacyPolicyRlView;

  public SetActivity_ViewBinding(SetActivity target) {
    // The decor view is the root of the whole window, so every id below must exist in the layout
    // set for the activity.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent or the view is
    // not a TextView.
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.my_update_hint_tv, "field 'mVersionTv'", TextView.class);
    // Looking the view up once and then casting it lets the same view serve as the mLoginOutTv
    // field and as the click source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.my_custom_set_loginout_tv, "field 'mLoginOutTv' and method 'onViewClicked'");
    target.mLoginOutTv = Utils.castView(view, R.id.my_custom_set_loginout_tv, "field 'mLoginOutTv'", TextView.class);
    myCustomSetLoginoutTvView = view;
    // The view passed to onViewClicked is the clicked view, so its id decides the branch taken
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVersionTv2 = Utils.findRequiredViewAsType(source, R.id.fragment_me_version_tv, "field 'mVersionTv2'", TextView.class);
    // The switch gets no listener here; SetActivity attaches its click lambda in initListener.
    target.mSwitchPersonalizedRecommendation = Utils.findRequiredViewAsType(source, R.id.id_switch_personalized_recommendation, "field 'mSwitchPersonalizedRecommendation'", Switch.class);
    // The remaining rows are needed only for clicks. Their views go into the tracking fields and
    // are never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.fragment_my_change_psw_rl, "method 'onViewClicked'");
    fragmentMyChangePswRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_clear_cache, "method 'onViewClicked'");
    idLlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_feedback_rl, "method 'onViewClicked'");
    fragmentMyFeedbackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_aboutus_rl, "method 'onViewClicked'");
    fragmentMyAboutusRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_user_terms_rl, "method 'onViewClicked'");
    fragmentMyUserTermsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_push_settings_rl, "method 'onViewClicked'");
    fragmentMyPushSettingsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_qualification_publicity_rl, "method 'onViewClicked'");
    fragmentMyQualificationPublicityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_me_update_rl, "method 'onViewClicked'");
    fragmentMeUpdateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_authority_rl, "method 'onViewClicked'");
    fragmentMyAuthorityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_cancellation_terms_rl, "method 'onViewClicked'");
    fragmentCancellationTermsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_privacy_policy_rl, "method 'onViewClicked'");
    fragmentMyPrivacyPolicyRlView = view;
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
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding none of these views after unbind.
    target.mVersionTv = null;
    target.mLoginOutTv = null;
    target.mVersionTv2 = null;
    target.mSwitchPersonalizedRecommendation = null;

    // Detaching each listener removes the view's reference back to target through the anonymous
    // listener, and then the tracking field is cleared. The same two steps repeat for all twelve
    // views.
    myCustomSetLoginoutTvView.setOnClickListener(null);
    myCustomSetLoginoutTvView = null;
    fragmentMyChangePswRlView.setOnClickListener(null);
    fragmentMyChangePswRlView = null;
    idLlClearCacheView.setOnClickListener(null);
    idLlClearCacheView = null;
    fragmentMyFeedbackRlView.setOnClickListener(null);
    fragmentMyFeedbackRlView = null;
    fragmentMyAboutusRlView.setOnClickListener(null);
    fragmentMyAboutusRlView = null;
    fragmentMyUserTermsRlView.setOnClickListener(null);
    fragmentMyUserTermsRlView = null;
    fragmentMyPushSettingsRlView.setOnClickListener(null);
    fragmentMyPushSettingsRlView = null;
    fragmentMyQualificationPublicityRlView.setOnClickListener(null);
    fragmentMyQualificationPublicityRlView = null;
    fragmentMeUpdateRlView.setOnClickListener(null);
    fragmentMeUpdateRlView = null;
    fragmentMyAuthorityRlView.setOnClickListener(null);
    fragmentMyAuthorityRlView = null;
    fragmentCancellationTermsRlView.setOnClickListener(null);
    fragmentCancellationTermsRlView = null;
    fragmentMyPrivacyPolicyRlView.setOnClickListener(null);
    fragmentMyPrivacyPolicyRlView = null;
  }
}
