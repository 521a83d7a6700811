/*
 * Supplies the rows for a RecyclerView of business cards. It only creates them, inflating one
 * layout per row and wrapping it in a BusinessCardViewHolder, which fills the row from its
 * BusinessCardBean.
 */
package com.tellalin.sugar.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.businesscard.BusinessCardBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 名片适配器
 * </pre>
 */
public class BusinessCardRecyclerAdapter extends BaseRecyclerViewAdapter<BusinessCardViewHolder, BusinessCardBean> {
    public BusinessCardRecyclerAdapter(Context context, List<BusinessCardBean> data) {
        super(context, data);
    }

    @Override
    public BusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout root's params apply and leaves
        // attaching the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_business_card, parent, false);
        return new BusinessCardViewHolder(view);
    }
}
