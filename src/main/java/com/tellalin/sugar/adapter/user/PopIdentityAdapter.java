/*
 * Shows PerfectInfoModel.DataBean items by their identity name and reports a tapped row's position
 * to a listener. Rows reuse item_pop_list and a tag-held ViewHolder, as in IdentityListAdapter.
 * notifyAdapter can swap in a new list reference at any time. The listener receives only an index,
 * so the caller must resolve it against the same list the adapter currently holds.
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
import com.tellalin.sugar.entity.user.PerfectInfoModel;

import java.util.ArrayList;
import java.util.List;

public class PopIdentityAdapter extends BaseAdapter {

    private Context context;
    /**
     * This empty ArrayList is overwritten by the constructor argument, so the field can still end
     * up null. getCount treats null as zero rows.
     */
    List<PerfectInfoModel.DataBean> mDatas = new ArrayList<PerfectInfoModel.DataBean>();
    OnMyItemClickListener onMyItemClickListener;

    public PopIdentityAdapter(Context context, List<PerfectInfoModel.DataBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            viewHolder.NameTV = convertView.findViewById(R.id.pop_list_item_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Binding calls getIdentityName() on each item, so a null entry in the list throws here.
        viewHolder.NameTV.setText(mDatas.get(position).getIdentityName());
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This requests a rebind of the rows first. The listener is then called straight
                // after, within the same tap.
                notifyDataSetChanged();
                if (null != onMyItemClickListener) {
                    // Only the index is passed. If the caller's list differs from mDatas, the
                    // caller will read the wrong entry.
                    onMyItemClickListener.OnMyItemClickListener(position);
                }
            }
        });

        return convertView;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }


    public interface OnMyItemClickListener {
        public void OnMyItemClickListener(int position);
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView NameTV;
    }

    /**
     * This replaces the reference and refreshes the view. Passing null empties the list view
     * through getCount.
     */
    public void notifyAdapter(List<PerfectInfoModel.DataBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
}
