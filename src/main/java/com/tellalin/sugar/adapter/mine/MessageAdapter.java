/*
 * Binds a message row from a nested list bean, showing its content and its creation time string
 * exactly as supplied, without any formatting.
 */
package com.tellalin.sugar.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.mine.MessageListBean;

public class MessageAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ContentBean, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean.ContentBean data) {

        helper.setText(R.id.tv_name, data.getContent());
        helper.setText(R.id.tv_time, data.getCreateTime());

    }
}
