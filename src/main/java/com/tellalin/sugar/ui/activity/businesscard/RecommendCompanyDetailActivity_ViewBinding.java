/*
 * Connects RecommendCompanyDetailActivity to its layout. The constructor finds each required view
 * by id, assigns it to the matching activity field, and routes clicks on the close, share and call
 * views to onViewClicked through debounced listeners. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.tellalin.sugar.R;

public class RecommendCompanyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private RecommendCompanyDetailActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View titleLeftImageViewView;
    private View ivShareView;
    private View tvCallView;

    public RecommendCompanyDetailActivity_ViewBinding(RecommendCompanyDetailActivity target) {
        // Searches the activity's whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendCompanyDetailActivity_ViewBinding(final RecommendCompanyDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted string names the field in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvCompanyMain = Utils.findRequiredViewAsType(source, R.id.tv_company_main, "field 'tvCompanyMain'", TextView.class);
        target.rlvGoods = Utils.findRequiredViewAsType(source, R.id.rlv_goods, "field 'rlvGoods'", RecyclerView.class);
        target.llChanPin = Utils.findRequiredViewAsType(source, R.id.llChanPin, "field 'llChanPin'", LinearLayout.class);
        target.rlvPhotos = Utils.findRequiredViewAsType(source, R.id.rlv_photos, "field 'rlvPhotos'", RecyclerView.class);
        target.tvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.tvCompanyDetails, "field 'tvCompanyDetails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onViewClicked'");
        titleLeftImageViewView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
        tvCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RecommendCompanyDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the view fields so the activity no longer holds the views after unbinding.
        target.mBanner = null;
        target.mConstraintLayout = null;
        target.tvCompanyName = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvCompanyMain = null;
        target.rlvGoods = null;
        target.llChanPin = null;
        target.rlvPhotos = null;
        target.tvCompanyDetails = null;

        // Removing each listener drops that listener's reference to target.
        titleLeftImageViewView.setOnClickListener(null);
        titleLeftImageViewView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvCallView.setOnClickListener(null);
        tvCallView = null;
    }
}
