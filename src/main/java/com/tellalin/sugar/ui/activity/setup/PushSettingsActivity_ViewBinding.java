/*
 * Connects PushSettingsActivity's two Switch fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. Each lookup throws, quoting the field name, if the id is missing or the
 * view is not a Switch. unbind may run only once.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class PushSettingsActivity_ViewBinding implements Unbinder {
  private PushSettingsActivity target;

  public PushSettingsActivity_ViewBinding(PushSettingsActivity target) {
    // The decor view is the root of the whole window, so both switch ids must exist in the layout
    // set for the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PushSettingsActivity_ViewBinding(PushSettingsActivity target, View source) {
    this.target = target;

    target.mSwitchPushSettings = Utils.findRequiredViewAsType(source, R.id.id_switch_push_settings, "field 'mSwitchPushSettings'", Switch.class);
    target.mSwitchPersonalizedRecommendation = Utils.findRequiredViewAsType(source, R.id.id_switch_personalized_recommendation, "field 'mSwitchPersonalizedRecommendation'", Switch.class);
  }

  @Override
  public void unbind() {
    PushSettingsActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views once the bindings are released.
    target.mSwitchPushSettings = null;
    target.mSwitchPersonalizedRecommendation = null;
  }
}
