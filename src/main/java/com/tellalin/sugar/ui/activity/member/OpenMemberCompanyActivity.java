/*
 * Supplies the company member type code, and sets a title and status text that depend on whether
 * the screen was opened for renewal.
 */
package com.tellalin.sugar.ui.activity.member;

import com.tellalin.sugar.R;
import com.tellalin.sugar.view.TitleBuilderView;

/**
 * 开通企业会员: the purchase flow of OpenMemberSupplyDemandActivity with the company member type.
 */
public class OpenMemberCompanyActivity extends OpenMemberSupplyDemandActivity {

    @Override
    protected String memberType() {
        return "321";
    }

    @Override
    protected void initTitle() {
        // A moduleType extra of 2 shows the renewal title and a member status. Any other value,
        // including a missing extra, shows the opening title and an invitation to join.
        if ("2".equals(getIntent().getStringExtra("moduleType"))) {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setBackgroundRes(R.color.transparent)
                    .setMiddleTitleText("续费企业会员")
                    .setLeftTextOrImageListener(this);
            tvVipTag.setText("您已经成为会员");
        } else {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setBackgroundRes(R.color.transparent)
                    .setMiddleTitleText("开通企业会员")
                    .setLeftTextOrImageListener(this);
            tvVipTag.setText("您现在还不是会员，开通会员尊享会员权益");
        }
    }
}
