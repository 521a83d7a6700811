/*
 * Feeds an AdapterView such as a ListView with category names and highlights one selected row.
 * getView inflates a row only when no recycled view is given, caching its two views in a
 * ViewHolder tag, then paints the row selected or plain by comparing its position with pos.
 * setSelectedPosition only stores the index, so the caller must refresh the widget, for example
 * with notifyDataSetChanged, before the new highlight shows.
 */
package com.tellalin.sugar.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.classification.AllClassificationContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * des:价格分类列别Adapter
 */

public class PriceClassifyAdapter extends BaseAdapter {

    private List<AllClassificationContentBean> mData;
    private Context mContext;
    /**
     * Selected row index; it starts at 0, so the first row is highlighted until another index is
     * set, and a value outside 0 to count minus 1 highlights none.
     */
    private int pos;

    public PriceClassifyAdapter(Context mContext, List<AllClassificationContentBean> mData) {
        this.mData = mData;
        this.mContext = mContext;
        // A null list becomes an empty one so getCount returns 0; a non-null list is kept by
        // reference, so later changes to it show after a refresh.
        if (this.mData == null){
            this.mData = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_price_classify, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.mClassifyRl = convertView.findViewById(R.id.item_classify_title_rl);
            viewHolder.mTitleTv = convertView.findViewById(R.id.item_classify_titile_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mTitleTv.setText(mData.get(position).getCategoryName());
        if (pos == position) {
            viewHolder.mClassifyRl.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            viewHolder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.mClassifyRl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.gray3));
        }

        return convertView;
    }

    class ViewHolder {
        RelativeLayout mClassifyRl;
        TextView mTitleTv;
    }

    public void setSelectedPosition(int position) {
        this.pos = position;
    }

}
