/*
 * Binds the list, the refresh layout, the two filter labels and clMyDiscount of
 * MyDiscountListActivity to views by id, and routes clicks on both labels to onViewClicked. The
 * label views are kept in tvNoUseView and tvLoseView, so that unbind can remove their listeners
 * after it clears the activity's fields.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;

public class MyDiscountListActivity_ViewBinding implements Unbinder {
  private MyDiscountListActivity target;

  private View tvNoUseView;

  private View tvLoseView;

  public MyDiscountListActivity_ViewBinding(MyDiscountListActivity target) {
    // When no source view is given, views are found under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyDiscountListActivity_ViewBinding(final MyDiscountListActivity target, View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.smRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'smRefresh'", SmartRefreshLayout.class);
    View view;
    // findRequiredView throws if the layout has no view with this id, so the layout must contain
    // tv_no_use.
    view = Utils.findRequiredView(source, R.id.tv_no_use, "field 'tvNoUse' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored.
    target.tvNoUse = Utils.castView(view, R.id.tv_no_use, "field 'tvNoUse'", TextView.class);
    tvNoUseView = view;
    // DebouncingOnClickListener passes the click on through doClick and drops clicks that arrive
    // right after it, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lose, "field 'tvLose' and method 'onViewClicked'");
    target.tvLose = Utils.castView(view, R.id.tv_lose, "field 'tvLose'", TextView.class);
    // Kept so that unbind can remove the listener from this view later.
    tvLoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clMyDiscount = Utils.findRequiredViewAsType(source, R.id.cl_my_discount, "field 'clMyDiscount'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MyDiscountListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.smRefresh = null;
    target.tvNoUse = null;
    target.tvLose = null;
    target.clMyDiscount = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    tvNoUseView.setOnClickListener(null);
    tvNoUseView = null;
    tvLoseView.setOnClickListener(null);
    tvLoseView = null;
  }
}
