/*
 * Shows the administrator menu: a titled screen whose two rows open the offer-list and
 * supply-demand-list management screens, and whose back button closes it.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.view.View;

import butterknife.OnClick;

import com.radish.framelibrary.utils.UiManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.ui.activity.information.OfferListAdministrationActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandListAdministrationActivity;
import com.tellalin.sugar.view.TitleBuilderView;

/**
 * Implements OnClickListener so it can be handed to the title bar as the back-button listener.
 */
public class AdministratorsActivity extends MyBaseActivity implements View.OnClickListener {
    @Override
    protected int initLayout() {
        return R.layout.activity_administrators;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView.setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("管理员").setLeftTextOrImageListener(this);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * ButterKnife routes clicks on both rows here; the clicked view's id picks which management
     * screen UiManager opens.
     */
    @OnClick({R.id.id_ll_offer_administration, R.id.id_ll_supply_demand_administration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_offer_administration:
                UiManager.startActivity(mActivity, OfferListAdministrationActivity.class);
                break;
            case R.id.id_ll_supply_demand_administration:
                UiManager.startActivity(mActivity, SupplyDemandListAdministrationActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Any click passed here finishes the page; in this class it is set only on the title's
        // left image.
        finish();
    }
}
