/*
 * Looks up the business card list screen's views in a given view tree, stores them in the
 * activity's fields, and sends clicks on the identity and area selector rows to the activity's
 * onViewClicked. The constructor does all the binding in one pass. unbind reverses it and works
 * only once per instance, because it clears the target reference it checks. The two clickable rows
 * are kept in private fields so that unbind can detach their listeners.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;
import com.tellalin.sugar.view.AutoPollRecyclerView;

public class BusinessCardListActivity_ViewBinding implements Unbinder {
    private BusinessCardListActivity target;

    private View rlSelectIdentityView;
    private View rlSelectAreaView;

    /**
     * Binds against the activity's whole window, so every id looked up below must already be in
     * the layout set on the activity when this runs.
     */
    public BusinessCardListActivity_ViewBinding(BusinessCardListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessCardListActivity_ViewBinding(final BusinessCardListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has a different class, and
        // the message names the field. A layout edit that drops an id therefore fails here and not
        // later as a NullPointerException.
        target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
        target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
        target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
        target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
        target.mRecyclerViewBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_business_card, "field 'mRecyclerViewBusinessCard'", RecyclerView.class);
        target.mSmartRefreshLayoutBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_business_card, "field 'mSmartRefreshLayoutBusinessCard'", SmartRefreshLayout.class);
        target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
        target.mRecyclerViewOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mRecyclerViewOldExpressNews'", AutoPollRecyclerView.class);
        // The two selector rows are not stored on the activity. Both send their click to the same
        // onViewClicked, which must tell them apart by the passed view's id.
        view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
        rlSelectIdentityView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
        rlSelectAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessCardListActivity target = this.target;
        // A second call throws instead of doing nothing, because the target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdentityNameTv = null;
        target.mIdentityIv = null;
        target.mAreaNameTv = null;
        target.mAreaIv = null;
        target.mRecyclerViewBusinessCard = null;
        target.mSmartRefreshLayoutBusinessCard = null;
        target.mLlOldExpressNews = null;
        target.mRecyclerViewOldExpressNews = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        rlSelectIdentityView.setOnClickListener(null);
        rlSelectIdentityView = null;
        rlSelectAreaView.setOnClickListener(null);
        rlSelectAreaView = null;
    }
}
