/*
 * Binds each membership entry into a row that shows its type description and puts the same action
 * word on both tag views: "续费" when the open status is "1", otherwise "开通".
 */
package com.tellalin.sugar.adapter.member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.member.MyMemberBean;

import java.util.List;

/**
 * 开通会员
 */
public class VipListAdapter extends BaseQuickAdapter<MyMemberBean, BaseViewHolder> {

    public VipListAdapter(int layoutResId, List<MyMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMemberBean bean) {

        helper.setText(R.id.tv_vip_name, bean.getMemberTypeDesc());
        // `equals` is called on the status itself, so a null open status throws here instead of
        // falling to the else branch.
        if (bean.getOpenStatus().equals("1")) {
            helper.setText(R.id.tv_tag_right, "续费");
            helper.setText(R.id.tv_tag_left, "续费");
        } else {
            helper.setText(R.id.tv_tag_right, "开通");
            helper.setText(R.id.tv_tag_left, "开通");
        }
    }
}
