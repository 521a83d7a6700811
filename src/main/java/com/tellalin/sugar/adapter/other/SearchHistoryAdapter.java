/*
 * Shows search history entries as left-aligned text rows and reports the tapped entry's type and
 * name to a listener set by the host. Rows are recycled through a tagged holder. The click handler
 * is re-registered on every bind, so it always reads the row's current position. A null list is
 * accepted and yields no rows.
 */
package com.tellalin.sugar.adapter.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.other.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private List<HistoryBean> mSelectDatas = new ArrayList<>();
    private Context mContext;

    public SearchHistoryAdapter(Context context, List<HistoryBean> datas) {
        this.mContext = context;
        this.mSelectDatas = datas;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Gravity and the 16 text size are set once at inflation, because recycled views keep
        // them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
            viewHolder.mSelectTv = convertView.findViewById(R.id.id_tv_name);
            viewHolder.mSelectTv.setGravity(Gravity.LEFT);
            viewHolder.mSelectTv.setTextSize(16);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mSelectTv.setText(mSelectDatas.get(position).getName());
        // A new listener on each bind replaces the one left by the view's previous position, so a
        // tap never reports a stale entry.
        viewHolder.mSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener has been set.
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position).getType(), mSelectDatas.get(position).getName());
                }
            }
        });
        return convertView;
    }


    @Override
    public int getCount() {
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this indexes the list directly and expects a valid position.
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    class ViewHolder {
       TextView mSelectTv;
    }

    /**
     * Stays null until setOnMyItemClickListener is called.
     */
    OnMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Receives the tapped entry's type, then its name, both read from the HistoryBean at that
     * position.
     */
    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String type, String name);
    }
}
