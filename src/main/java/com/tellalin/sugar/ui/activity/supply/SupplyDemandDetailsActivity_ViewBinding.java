/*
 * Connects the views of the supply and demand details screen to fields of
 * SupplyDemandDetailsActivity and sends clicks on five of its views to the activity's single
 * onViewClicked method, using ButterKnife. The constructor looks up each view by id under the
 * source view, casts it and stores it on the target. Views that get a click handler are also kept
 * in private fields, so that unbind can later remove their listeners. unbind clears all of this
 * and can run only once per instance.
 */
package com.tellalin.sugar.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

/**
 * target stays set from construction until unbind; a null target means the bindings were already
 * cleared.
 */
public class SupplyDemandDetailsActivity_ViewBinding implements Unbinder {
    private SupplyDemandDetailsActivity target;

    /**
     * These five fields keep the clickable views so their listeners can be removed in unbind.
     * Share, collect and shop have no field on the activity, so this is the only reference to
     * them.
     */
    private View llSupplyDemandCloseView;
    private View llSupplyDemandEditView;
    private View llDetailShareView;
    private View llDetailCollectView;
    private View tvDetailShopView;

    /**
     * Searches from the window's decor view, so any id in the activity's whole layout can be
     * found.
     */
    public SupplyDemandDetailsActivity_ViewBinding(SupplyDemandDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception when the id is missing from the layout or the view has
     * another type. The quoted description names the field or method that needed the view.
     */
    public SupplyDemandDetailsActivity_ViewBinding(final SupplyDemandDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.id_iv_top, "field 'mIvTop'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.id_tv_type, "field 'mTvType'", TextView.class);
        target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
        target.mRecyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_details, "field 'mRecyclerViewDetails'", RecyclerView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_collect, "field 'mIvCollect'", ImageView.class);
        // The local variable view is reused for each clickable view. Close and edit are both
        // stored on the activity and given a click handler.
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "field 'mLlSupplyDemandClose' and method 'onViewClicked'");
        target.mLlSupplyDemandClose = Utils.castView(view, R.id.id_ll_supply_demand_close, "field 'mLlSupplyDemandClose'", LinearLayout.class);
        llSupplyDemandCloseView = view;
        // The debouncing listener drops rapid repeat taps. Every handler passes the tapped view to
        // the same onViewClicked, which has to tell the five views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "field 'mLlSupplyDemandEdit' and method 'onViewClicked'");
        target.mLlSupplyDemandEdit = Utils.castView(view, R.id.id_ll_supply_demand_edit, "field 'mLlSupplyDemandEdit'", LinearLayout.class);
        llSupplyDemandEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTuiJian = Utils.findRequiredViewAsType(source, R.id.llTuiJian, "field 'llTuiJian'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Share, collect and shop are only looked up so a click handler can be attached to them.
        view = Utils.findRequiredView(source, R.id.id_ll_detail_share, "method 'onViewClicked'");
        llDetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_detail_collect, "method 'onViewClicked'");
        llDetailCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_detail_shop, "method 'onViewClicked'");
        tvDetailShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupplyDemandDetailsActivity target = this.target;
        // Clearing target before anything else makes a second unbind call hit this check instead
        // of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeadPortrait = null;
        target.mTvName = null;
        target.mTvContent = null;
        target.mIvTop = null;
        target.mTvType = null;
        target.mTvClassification = null;
        target.mRecyclerViewDetails = null;
        target.mTvAddress = null;
        target.mTvTime = null;
        target.mIvCollect = null;
        target.mLlSupplyDemandClose = null;
        target.mLlSupplyDemandEdit = null;
        target.llTuiJian = null;
        target.mRecyclerView = null;

        // Each anonymous listener captures target, so it is removed here. Otherwise a view that
        // outlives the binding would keep the activity reachable.
        llSupplyDemandCloseView.setOnClickListener(null);
        llSupplyDemandCloseView = null;
        llSupplyDemandEditView.setOnClickListener(null);
        llSupplyDemandEditView = null;
        llDetailShareView.setOnClickListener(null);
        llDetailShareView = null;
        llDetailCollectView.setOnClickListener(null);
        llDetailCollectView = null;
        tvDetailShopView.setOnClickListener(null);
        tvDetailShopView = null;
    }
}
