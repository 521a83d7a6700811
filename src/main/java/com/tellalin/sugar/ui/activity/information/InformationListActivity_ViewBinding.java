/*
 * Connects InformationListActivity to its layout. The constructor looks up the list, the refresh
 * layout, the search field and the search icon into the activity's fields, and sends taps on the
 * icon to onViewClicked. unbind releases all of them. The one-argument form searches the window's
 * decor view, so the content view must already be set.
 */
package com.tellalin.sugar.ui.activity.information;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;
import com.tellalin.sugar.view.ClearWriteEditText1;

public class InformationListActivity_ViewBinding implements Unbinder {
    private InformationListActivity target;

    private View view2131231525;

    @UiThread
    public InformationListActivity_ViewBinding(InformationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationListActivity_ViewBinding(final InformationListActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerViewInformation = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_information_, "field 'mRecyclerViewInformation'", RecyclerView.class);
        target.mSmartRefreshLayoutOffer = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayoutOffer'", SmartRefreshLayout.class);
        target.idEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'idEtSearch'", ClearWriteEditText1.class);
        // The search icon both fills a field and gets a click handler, so it is found once as a
        // plain View and then cast, which serves both uses with a single lookup.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131231525 = view;
        // Repeat taps in quick succession are dropped by DebouncingOnClickListener, so a burst of
        // taps starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationListActivity target = this.target;
        // A second unbind throws instead of clearing an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewInformation = null;
        target.mSmartRefreshLayoutOffer = null;
        target.idEtSearch = null;
        target.ivSearch = null;

        // The listener is removed as well as the field cleared, so the icon no longer calls into
        // the activity.
        view2131231525.setOnClickListener(null);
        view2131231525 = null;
    }
}
