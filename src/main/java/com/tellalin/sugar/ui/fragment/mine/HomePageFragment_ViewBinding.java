/*
 * Wires a HomePageFragment's layout into its fields and click handlers. The constructor looks up
 * sixteen views for fragment fields, with ll_video bound as a plain View. Through debouncing
 * listeners it routes clicks on six views to onClick and on four views to onViewClicked. Each
 * clickable view is also kept in a private field here, so unbind can detach its listener after the
 * fragment's fields are nulled. unbind may run only once.
 */
package com.tellalin.sugar.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;
import com.tellalin.sugar.view.AutoPollRecyclerView;
import com.tellalin.sugar.view.RecyclerViewSlidingBar;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  private HomePageFragment target;

  /**
   * Clickable views are held only so unbind can remove their listeners; none of them is read
   * anywhere else in this class.
   */
  private View idLlBusinessCardView;
  private View idLlInformationView;
  private View idLlNewsView;
  private View idLlSupplyDemandView;
  private View llVideoView;
  private View idLlCustomerServiceView;
  private View rlMoreCompanyView;
  private View ivMoreOfferView;
  private View ivMoreSupplyView;
  private View ivMoreMarketView;

  /**
   * Runs on the main thread; source is the root view that every id below is searched under, and
   * any missing id throws at once.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view found below.
    View view;
    target.rlvCompany = Utils.findRequiredViewAsType(source, R.id.rlv_company, "field 'rlvCompany'", RecyclerView.class);
    target.rlvCompanyBar = Utils.findRequiredViewAsType(source, R.id.rlv_company_bar, "field 'rlvCompanyBar'", RecyclerViewSlidingBar.class);
    target.rlvMarket = Utils.findRequiredViewAsType(source, R.id.rlv_market, "field 'rlvMarket'", RecyclerView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mSmartRefreshLayoutHomePage = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_home_page, "field 'mSmartRefreshLayoutHomePage'", SmartRefreshLayout.class);
    target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
    // findRequiredViewAsType throws if the view under this id is not an AutoPollRecyclerView.
    target.mRecyclerViewOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mRecyclerViewOldExpressNews'", AutoPollRecyclerView.class);
    target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewSupply'", RecyclerView.class);
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.id_tv_close = Utils.findRequiredViewAsType(source, R.id.id_tv_close, "field 'id_tv_close'", TextView.class);
    // ll_video is both a fragment field and a click source, so it is found untyped and the
    // description names both roles for the error message.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onClick'");
    target.ll_video = view;
    llVideoView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // re-enables clicks after the previous one, and that state is shared by every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the captured constructor parameter, so this call still reaches the fragment
        // after unbind nulls this.target; unbind therefore removes every listener.
        target.onClick(p0);
      }
    });
    target.clMoreCompany = Utils.findRequiredViewAsType(source, R.id.clMoreCompany, "field 'clMoreCompany'", ConstraintLayout.class);
    target.clMoreMarket = Utils.findRequiredViewAsType(source, R.id.clMoreMarket, "field 'clMoreMarket'", ConstraintLayout.class);
    target.clMoreSupply = Utils.findRequiredViewAsType(source, R.id.clMoreSupply, "field 'clMoreSupply'", ConstraintLayout.class);
    target.clMoreOffer = Utils.findRequiredViewAsType(source, R.id.clMoreOffer, "field 'clMoreOffer'", ConstraintLayout.class);
    // Click-only view: the fragment gets no field for it, and only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.id_ll_business_card, "method 'onClick'");
    idLlBusinessCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_information, "method 'onClick'");
    idLlInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_news, "method 'onClick'");
    idLlNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand, "method 'onClick'");
    idLlSupplyDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_customer_service, "method 'onClick'");
    idLlCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four more controls go to onViewClicked instead of onClick, each receiving the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.rlMoreCompany, "method 'onViewClicked'");
    rlMoreCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_offer, "method 'onViewClicked'");
    ivMoreOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_supply, "method 'onViewClicked'");
    ivMoreSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_market, "method 'onViewClicked'");
    ivMoreMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call stops at the check above.
    this.target = null;

    // Nulls all sixteen view fields, so the fragment stops holding views from the destroyed
    // layout.
    target.rlvCompany = null;
    target.rlvCompanyBar = null;
    target.rlvMarket = null;
    target.mConstraintLayout = null;
    target.mSmartRefreshLayoutHomePage = null;
    target.mLlOldExpressNews = null;
    target.mRecyclerViewOldExpressNews = null;
    target.mRecyclerViewSupply = null;
    target.mRecyclerViewOffer = null;
    target.mBanner = null;
    target.id_tv_close = null;
    target.ll_video = null;
    target.clMoreCompany = null;
    target.clMoreMarket = null;
    target.clMoreSupply = null;
    target.clMoreOffer = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep
    // calling into the fragment.
    idLlBusinessCardView.setOnClickListener(null);
    idLlBusinessCardView = null;
    idLlInformationView.setOnClickListener(null);
    idLlInformationView = null;
    idLlNewsView.setOnClickListener(null);
    idLlNewsView = null;
    idLlSupplyDemandView.setOnClickListener(null);
    idLlSupplyDemandView = null;
    // ll_video's listener is removed through llVideoView, because target.ll_video has already been
    // nulled above.
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    idLlCustomerServiceView.setOnClickListener(null);
    idLlCustomerServiceView = null;
    rlMoreCompanyView.setOnClickListener(null);
    rlMoreCompanyView = null;
    ivMoreOfferView.setOnClickListener(null);
    ivMoreOfferView = null;
    ivMoreSupplyView.setOnClickListener(null);
    ivMoreSupplyView = null;
    ivMoreMarketView.setOnClickListener(null);
    ivMoreMarketView = null;
  }
}
