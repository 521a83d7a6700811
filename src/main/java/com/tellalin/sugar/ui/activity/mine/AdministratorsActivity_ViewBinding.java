/*
 * Connects the two administrator menu rows to AdministratorsActivity.onViewClicked and disconnects
 * them on unbind. No activity fields are bound, so the two row views are held here only to clear
 * their listeners later.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class AdministratorsActivity_ViewBinding implements Unbinder {
  private AdministratorsActivity target;

  private View offerAdministrationView;

  private View supplyDemandAdministrationView;

  @UiThread
  public AdministratorsActivity_ViewBinding(AdministratorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdministratorsActivity_ViewBinding(final AdministratorsActivity target, View source) {
    this.target = target;

    View view;
    // The description has no field part because only the method is bound; it shows in the
    // exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.id_ll_offer_administration, "method 'onViewClicked'");
    offerAdministrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_administration, "method 'onViewClicked'");
    supplyDemandAdministrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call; there are no target fields to null, only the listeners below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    offerAdministrationView.setOnClickListener(null);
    offerAdministrationView = null;
    supplyDemandAdministrationView.setOnClickListener(null);
    supplyDemandAdministrationView = null;
  }
}
