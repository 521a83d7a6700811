/*
 * Shows a list of plain strings in an adapter view and reports the tapped string to a listener.
 * Each row inflates item_pop_list. A ViewHolder kept in the row's tag caches its layout and text
 * view, so a recycled row skips the lookups. The constructor keeps the caller's list reference, so
 * getCount, getView and the click handler all read that same list.
 */
package com.tellalin.sugar.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalin.sugar.R;

import java.util.List;

public class IdentityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mSelectDatas;

    IdentityListAdapter.OnMyItemClickListener onMyItemClickListener;

    public IdentityListAdapter(Context context, List<String> selectDatas) {
        this.mContext = context;
        this.mSelectDatas = selectDatas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows. getItem and getView index the list directly and have no
        // null check of their own.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {// 检查重用缓存
            // Inflating with a null parent means the layout_* attributes on the item's root are
            // ignored, because there is no parent to build layout params from.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            viewHolder.mSelectTv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(viewHolder);
        } else {
            // This cast works because every row created above is given a ViewHolder tag before it
            // is returned.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mSelectTv.setText(mSelectDatas.get(position));

        // A new click handler replaces the old one on every bind, so a recycled row reports its
        // current position rather than the one it first showed.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is registered are dropped silently.
                if (null != onMyItemClickListener) {
                    // The string is read from the list at click time, so it reflects the list's
                    // contents at that moment.
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position));
                }
            }
        });
        return convertView;
    }

    public void setOnMyItemClickListener(IdentityListAdapter.OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public interface OnMyItemClickListener {
        public void OnMyItemClickListener(String data);
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView mSelectTv;
    }
}
