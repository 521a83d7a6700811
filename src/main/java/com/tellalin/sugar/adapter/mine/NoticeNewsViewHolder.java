/*
 * Shows one notice title indented by two full-width spaces, with the text view looked up once at
 * construction.
 */
package com.tellalin.sugar.adapter.mine;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.advertisement.NoticeBean;

public class NoticeNewsViewHolder extends BaseRecyclerViewHolder<NoticeBean> {
    TextView mTvNotice;
    public NoticeNewsViewHolder(View itemView) {
        super(itemView);
        mTvNotice = itemView.findViewById(R.id.id_tv_notice);
    }

    @Override
    public void setEntityView(NoticeBean entity) {
        mTvNotice.setText("　　"+entity.getTitle());
    }
}
