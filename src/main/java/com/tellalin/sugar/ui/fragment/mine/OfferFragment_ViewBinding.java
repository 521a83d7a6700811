/*
 * Binds the offer screen's views to an OfferFragment. The constructor looks up five views under
 * source, stores them in the fragment's fields, and sends clicks on the classify row to
 * onViewClicked. unbind undoes both steps and can run only once per binding, because it clears
 * target and throws when target is already null.
 */
package com.tellalin.sugar.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;

public class OfferFragment_ViewBinding implements Unbinder {
    private OfferFragment target;

    /**
     * Kept only so that unbind can remove the click listener set on the classify row.
     */
    private View viewSelectOfferClassify;

    @UiThread
    public OfferFragment_ViewBinding(final OfferFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.mLvPriceClassify = Utils.findRequiredViewAsType(source, R.id.id_lv_price_classify, "field 'mLvPriceClassify'", ListView.class);
        target.mTvSelectOfferClassify = Utils.findRequiredViewAsType(source, R.id.id_tv_select_offer_classify, "field 'mTvSelectOfferClassify'", TextView.class);
        target.mIvSelectOfferClassify = Utils.findRequiredViewAsType(source, R.id.id_iv_select_offer_classify, "field 'mIvSelectOfferClassify'", ImageView.class);
        target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
        target.mSmartRefreshLayoutOffer = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayoutOffer'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.id_rl_select_offer_classify, "method 'onViewClicked'");
        viewSelectOfferClassify = view;
        // DebouncingOnClickListener drops clicks that follow the first in quick succession, so
        // rapid repeat taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OfferFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvPriceClassify = null;
        target.mTvSelectOfferClassify = null;
        target.mIvSelectOfferClassify = null;
        target.mRecyclerViewOffer = null;
        target.mSmartRefreshLayoutOffer = null;

        viewSelectOfferClassify.setOnClickListener(null);
        viewSelectOfferClassify = null;
    }
}
