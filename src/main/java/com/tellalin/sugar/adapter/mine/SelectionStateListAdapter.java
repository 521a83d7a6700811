/*
 * ListView adapter for plain strings in the popup list layout, reusing rows through a tag-held
 * ViewHolder. Each bind puts a fresh click listener on the row layout that passes the row's text
 * to an optional callback. The callback is read at click time, so it may be set before or after
 * rows are bound.
 */
package com.tellalin.sugar.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalin.sugar.R;

import java.util.List;

public class SelectionStateListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mSelectDatas;
    /**
     * Package-private and read only when a row is clicked; null means clicks do nothing.
     */
    OnMyItemClickListener onMyItemClickListener;

    public SelectionStateListAdapter(Context context, List<String> selectDatas) {
        mContext = context;
        mSelectDatas=selectDatas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(final int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            // With a null root, the layout_* attributes on the item layout's root are not applied
            // at inflation.
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.layout= convertView.findViewById(R.id.pop_list_item_layout);
            holder.mSelectTv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mSelectTv.setText(mSelectDatas.get(position));

        // A new listener replaces the old one on each bind and captures this position, so a
        // recycled row reports its current entry rather than the one it showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyItemClickListener!=null)
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position),null);
            }
        });
        return convertView;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener= onMyItemClickListener;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView mSelectTv;
    }

    /**
     * 自定义接口
     */
    public interface OnMyItemClickListener{
        /**
         * Receives the chosen text and an id; this adapter always passes null for the id.
         */
        void OnMyItemClickListener(String text,String id);
    }

}
