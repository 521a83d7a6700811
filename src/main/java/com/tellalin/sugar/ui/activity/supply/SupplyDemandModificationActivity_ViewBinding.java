/*
 * Binds SupplyDemandModificationActivity's views from a root view. Thirteen fields are looked up
 * by id, type-checked and written straight into the activity. Six clickable views, namely
 * classification, province, city, district, video image and release button, all send their clicks
 * through a DebouncingOnClickListener to the single onViewClicked(View), passing the clicked view.
 * Five of those six are also stored as activity fields; the release button is only held by this
 * binding. The binding keeps its own reference to each clickable view so unbind() can detach the
 * listeners, and unbind() may run at most once.
 */
package com.tellalin.sugar.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellalin.sugar.R;

public class SupplyDemandModificationActivity_ViewBinding implements Unbinder {
  private SupplyDemandModificationActivity target;

  /**
   * References to the six clickable views, kept only so unbind() can clear their listeners.
   */
  private View idBtnReleaseView;
  private View idIvVideoUrlView;
  private View idTvClassificationView;
  private View idTvProvinceView;
  private View idTvCityView;
  private View idTvDistrictView;

  @UiThread
  public SupplyDemandModificationActivity_ViewBinding(SupplyDemandModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyDemandModificationActivity_ViewBinding(final SupplyDemandModificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // has another type, so a layout mismatch surfaces at bind time rather than later.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'tvNum'", TextView.class);
    target.mTabSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tab_supply_demand, "field 'mTabSupplyDemand'", TabLayout.class);
    // For a view that is both a field and a click target, it is found once, castView checks its
    // type before it is stored, and that same View object then receives the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    idTvClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onViewClicked with the clicked view, so that handler
        // has to distinguish the source by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mSelectProvinceTv' and method 'onViewClicked'");
    target.mSelectProvinceTv = Utils.castView(view, R.id.id_tv_province, "field 'mSelectProvinceTv'", TextView.class);
    idTvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mSelectCityTv' and method 'onViewClicked'");
    target.mSelectCityTv = Utils.castView(view, R.id.id_tv_city, "field 'mSelectCityTv'", TextView.class);
    idTvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mSelectCountyTv' and method 'onViewClicked'");
    target.mSelectCountyTv = Utils.castView(view, R.id.id_tv_district, "field 'mSelectCountyTv'", TextView.class);
    idTvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchLoc = Utils.findRequiredViewAsType(source, R.id.switch_loc, "field 'switchLoc'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    idIvVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release button gets no activity field; it is found only to attach the listener and is
    // remembered in idBtnReleaseView.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    idBtnReleaseView = view;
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
    SupplyDemandModificationActivity target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field written in the constructor so the activity drops its references to
    // the view tree.
    target.mEtTitle = null;
    target.recyclerView = null;
    target.tvNum = null;
    target.mTabSupplyDemand = null;
    target.mTvClassification = null;
    target.tvName = null;
    target.ivHead = null;
    target.tvAddress = null;
    target.mSelectProvinceTv = null;
    target.mSelectCityTv = null;
    target.mSelectCountyTv = null;
    target.switchLoc = null;
    target.mIvVideoUrl = null;

    // Each stored clickable view loses its listener, so a click after unbinding no longer reaches
    // the activity.
    idBtnReleaseView.setOnClickListener(null);
    idBtnReleaseView = null;
    idIvVideoUrlView.setOnClickListener(null);
    idIvVideoUrlView = null;
    idTvClassificationView.setOnClickListener(null);
    idTvClassificationView = null;
    idTvProvinceView.setOnClickListener(null);
    idTvProvinceView = null;
    idTvCityView.setOnClickListener(null);
    idTvCityView = null;
    idTvDistrictView.setOnClickListener(null);
    idTvDistrictView = null;
  }
}
