/*
 * Connects the enterprise information editing screen's views to its activity. The constructor
 * finds each view in the given tree, stores most of them in the activity's fields, and attaches
 * one debounced click listener to each of ten tappable views, all calling the same onViewClicked.
 * Seven views are both stored and tappable: one lookup serves the field and the listener. The save
 * button is tappable only, and the text inputs and lists are stored only. unbind clears every
 * stored field, detaches every listener, and may run only once, since it nulls the target it
 * checks.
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

import com.tellalin.sugar.R;
import com.tellalin.sugar.view.ClearWriteEditText;

public class EditEnterpriseInformationActivity_ViewBinding implements Unbinder {
    private EditEnterpriseInformationActivity target;

    private View ivHeadPortraitView;
    private View llHeadPortraitView;
    private View tvIdentityView;
    private View llIdentityView;
    private View tvProvinceView;
    private View tvCityView;
    private View tvDistrictView;
    private View ivCompanyMapView;
    private View ivTopPosterView;
    private View btnPreservationView;

    /**
     * Uses the window's root view as the search tree, so the whole layout must be set on the
     * activity before this constructor runs.
     */
    public EditEnterpriseInformationActivity_ViewBinding(EditEnterpriseInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditEnterpriseInformationActivity_ViewBinding(final EditEnterpriseInformationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing. castView then throws if the found view is
        // not the requested class. Each message quotes the description string so the failing field
        // can be identified.
        view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
        target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        ivHeadPortraitView = view;
        // The listener closes over the final constructor parameter, not this.target. It keeps
        // forwarding to the activity until unbind removes it from the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The head portrait image and its row each get their own listener. onViewClicked receives
        // whichever view took the tap and must branch on its id.
        view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
        target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
        llHeadPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text inputs get no listener. The activity reads and writes them directly through the
        // stored field.
        target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
        view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
        target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
        tvIdentityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both the identity text and its row are tappable, so both ids have to be handled in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.id_ll_identity, "field 'mLlIdentity' and method 'onViewClicked'");
        target.mLlIdentity = Utils.castView(view, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
        llIdentityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
        // Province, city and district each have a separate id and listener. onViewClicked decides
        // from the id which level is being picked.
        view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
        target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
        tvProvinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
        tvCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
        target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
        tvDistrictView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Six more input fields are stored without listeners. Any missing id among them aborts the
        // whole binding with an exception.
        target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
        target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
        target.mEtRawMaterial = Utils.findRequiredViewAsType(source, R.id.id_et_raw_material, "field 'mEtRawMaterial'", ClearWriteEditText.class);
        target.mEtEnterpriseIntroduction = Utils.findRequiredViewAsType(source, R.id.id_et_enterprise_introduction, "field 'mEtEnterpriseIntroduction'", ClearWriteEditText.class);
        target.mEtMainBusiness = Utils.findRequiredViewAsType(source, R.id.id_et_main_business, "field 'mEtMainBusiness'", ClearWriteEditText.class);
        target.mEtProductPicIntroduce = Utils.findRequiredViewAsType(source, R.id.id_et_product_pic_introduce, "field 'mEtProductPicIntroduce'", ClearWriteEditText.class);
        // The company map and top poster images are stored and tappable in the same way as the
        // head portrait.
        view = Utils.findRequiredView(source, R.id.id_iv_company_map, "field 'mIvCompanyMap' and method 'onViewClicked'");
        target.mIvCompanyMap = Utils.castView(view, R.id.id_iv_company_map, "field 'mIvCompanyMap'", ImageView.class);
        ivCompanyMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_top_poster, "field 'mIvTopPoster' and method 'onViewClicked'");
        target.mIvTopPoster = Utils.castView(view, R.id.id_iv_top_poster, "field 'mIvTopPoster'", ImageView.class);
        ivTopPosterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three lists are only stored here. Their adapters and item clicks have to be set up
        // by the activity.
        target.mRecyclerViewMainPublicityMap = Utils.findRequiredViewAsType(source, R.id.recyclerView_main_publicity_map, "field 'mRecyclerViewMainPublicityMap'", RecyclerView.class);
        target.mRecyclerViewCompanyProductDiagram = Utils.findRequiredViewAsType(source, R.id.recyclerView_company_product_diagram, "field 'mRecyclerViewCompanyProductDiagram'", RecyclerView.class);
        target.mRecyclerViewRawMaterial = Utils.findRequiredViewAsType(source, R.id.recyclerView_raw_material, "field 'mRecyclerViewRawMaterial'", RecyclerView.class);
        // The save button is not stored on the activity, so its only link to activity code is the
        // view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.id_btn_preservation, "method 'onViewClicked'");
        btnPreservationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditEnterpriseInformationActivity target = this.target;
        // A repeated unbind throws instead of silently passing, because the target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views. Any activity code
        // that uses these fields after unbind will hit null.
        target.mIvHeadPortrait = null;
        target.mLlHeadPortrait = null;
        target.mEtMemberName = null;
        target.mTvIdentity = null;
        target.mLlIdentity = null;
        target.mEtCorporateName = null;
        target.mTvProvince = null;
        target.mTvCity = null;
        target.mTvDistrict = null;
        target.mEtDemandInformation = null;
        target.mEtSupplyInformation = null;
        target.mEtRawMaterial = null;
        target.mEtEnterpriseIntroduction = null;
        target.mEtMainBusiness = null;
        target.mEtProductPicIntroduce = null;
        target.mIvCompanyMap = null;
        target.mIvTopPoster = null;
        target.mRecyclerViewMainPublicityMap = null;
        target.mRecyclerViewCompanyProductDiagram = null;
        target.mRecyclerViewRawMaterial = null;

        // Each tappable view's listener is removed, including the save button's, so that no view
        // keeps a reference to the activity. The private fields are then cleared as well.
        ivHeadPortraitView.setOnClickListener(null);
        ivHeadPortraitView = null;
        llHeadPortraitView.setOnClickListener(null);
        llHeadPortraitView = null;
        tvIdentityView.setOnClickListener(null);
        tvIdentityView = null;
        llIdentityView.setOnClickListener(null);
        llIdentityView = null;
        tvProvinceView.setOnClickListener(null);
        tvProvinceView = null;
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvDistrictView.setOnClickListener(null);
        tvDistrictView = null;
        ivCompanyMapView.setOnClickListener(null);
        ivCompanyMapView = null;
        ivTopPosterView.setOnClickListener(null);
        ivTopPosterView = null;
        btnPreservationView.setOnClickListener(null);
        btnPreservationView = null;
    }
}
