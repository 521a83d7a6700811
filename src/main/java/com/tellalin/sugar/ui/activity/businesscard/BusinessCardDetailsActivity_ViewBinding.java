/*
 * Binds the details screen's views by id and wires its phone click, following the @BindView and
 * @OnClick annotations. The one-argument constructor searches the window's decor view; the other
 * searches any given root. Every lookup is a required one, so a layout that lacks one of these ids
 * fails during binding. unbind nulls every bound field and removes the phone listener, and it may
 * run only once.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellalin.sugar.R;

public class BusinessCardDetailsActivity_ViewBinding implements Unbinder {
  private BusinessCardDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the phone view.
   */
  private View phoneClickView;

  public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardDetailsActivity_ViewBinding(final BusinessCardDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.id_tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    // The phone view is both a field and a click source, so it is found once, cast, and reused for
    // the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    phoneClickView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then forwards the
    // clicked view to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvDemand = Utils.findRequiredViewAsType(source, R.id.id_tv_demand, "field 'mTvDemand'", TextView.class);
    target.mTvSupply = Utils.findRequiredViewAsType(source, R.id.id_tv_supply, "field 'mTvSupply'", TextView.class);
    target.mTabClassification = Utils.findRequiredViewAsType(source, R.id.id_tab_classification, "field 'mTabClassification'", TabLayout.class);
    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BusinessCardDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the fields are cleared.
    this.target = null;

    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvCompanyName = null;
    target.mTvAddress = null;
    target.mTvPhone = null;
    target.mTvDemand = null;
    target.mTvSupply = null;
    target.mTabClassification = null;
    target.tv_main = null;
    target.mViewPager = null;

    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
  }
}
