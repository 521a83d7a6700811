/*
 * Binds the view fields and click handlers of MainActivity to views under a root view, and undoes
 * the binding in unbind. The constructor looks up thirteen fields by id and casts each to its
 * required type. It then wires seven views to the activity's single onViewClicked through
 * debouncing listeners. Those seven views are kept in fields so unbind can remove their listeners.
 * unbind may run only once; a second call throws.
 */
package com.tellalin.sugar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private MainActivity target;

  /**
   * These seven views carry click listeners and are kept only so unbind can detach them; the
   * activity has no fields for them.
   */
  private View idIvCloseReleaseView;
  private View idLlHomePageView;
  private View idLlSupplyDemandView;
  private View idLlReleaseSupplyDemandView;
  private View idLlOfferView;
  private View idLlMineView;
  private View idRbReleaseView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different class, and
    // the quoted text names the field in the error message.
    target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.id_vp_fragment, "field 'mVpFragment'", ViewPager.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.id_rl_main, "field 'mRlMain'", RelativeLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.mLlRelease = Utils.findRequiredViewAsType(source, R.id.id_ll_release, "field 'mLlRelease'", LinearLayout.class);
    target.mUnreadAddressNumber = Utils.findRequiredViewAsType(source, R.id.unread_address_number, "field 'mUnreadAddressNumber'", TextView.class);
    target.mIvHomePage = Utils.findRequiredViewAsType(source, R.id.id_iv_home_page, "field 'mIvHomePage'", ImageView.class);
    target.mTvHomePage = Utils.findRequiredViewAsType(source, R.id.id_tv_home_page, "field 'mTvHomePage'", TextView.class);
    target.mIvOffer = Utils.findRequiredViewAsType(source, R.id.id_iv_offer, "field 'mIvOffer'", ImageView.class);
    target.mTvOffer = Utils.findRequiredViewAsType(source, R.id.id_tv_offer, "field 'mTvOffer'", TextView.class);
    target.mIvSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_iv_supply_demand, "field 'mIvSupplyDemand'", ImageView.class);
    target.mTvSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tv_supply_demand, "field 'mTvSupplyDemand'", TextView.class);
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.id_iv_mine, "field 'mIvMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.id_tv_mine, "field 'mTvMine'", TextView.class);
    // All seven click views call the same onViewClicked, which must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.id_iv_close_release, "method 'onViewClicked'");
    idIvCloseReleaseView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one, so a quick double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_page, "method 'onViewClicked'");
    idLlHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand, "method 'onViewClicked'");
    idLlSupplyDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_release_supply_demand, "method 'onViewClicked'");
    idLlReleaseSupplyDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_offer, "method 'onViewClicked'");
    idLlOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_mine, "method 'onViewClicked'");
    idLlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rb_release, "method 'onViewClicked'");
    idRbReleaseView = view;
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
    MainActivity target = this.target;
    // Reads the field into a local before nulling it, so a second unbind fails at once instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view tree be garbage-collected once the activity's
    // views are gone.
    target.mVpFragment = null;
    target.mRlMain = null;
    target.mainView = null;
    target.mLlRelease = null;
    target.mUnreadAddressNumber = null;
    target.mIvHomePage = null;
    target.mTvHomePage = null;
    target.mIvOffer = null;
    target.mTvOffer = null;
    target.mIvSupplyDemand = null;
    target.mTvSupplyDemand = null;
    target.mIvMine = null;
    target.mTvMine = null;

    // Removing each listener breaks the chain from view to anonymous listener to activity.
    idIvCloseReleaseView.setOnClickListener(null);
    idIvCloseReleaseView = null;
    idLlHomePageView.setOnClickListener(null);
    idLlHomePageView = null;
    idLlSupplyDemandView.setOnClickListener(null);
    idLlSupplyDemandView = null;
    idLlReleaseSupplyDemandView.setOnClickListener(null);
    idLlReleaseSupplyDemandView = null;
    idLlOfferView.setOnClickListener(null);
    idLlOfferView = null;
    idLlMineView.setOnClickListener(null);
    idLlMineView = null;
    idRbReleaseView.setOnClickListener(null);
    idRbReleaseView = null;
  }
}
