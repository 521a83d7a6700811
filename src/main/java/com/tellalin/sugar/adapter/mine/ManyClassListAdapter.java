/*
 * ListView adapter for category entries in the popup list layout. It counts a null list as empty
 * and uses positions as ids. Rows are reused through a tag-held ViewHolder. Entries flagged isShow
 * get a gray background and the rest white, with black text in both cases.
 */
package com.tellalin.sugar.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.classification.ManyClass;

import java.util.List;

public class ManyClassListAdapter extends BaseAdapter {
    private Context context;
    private List<ManyClass> mSelectDatas;

    public ManyClassListAdapter(Context context, List<ManyClass> mSelectDatas) {
        this.context = context;
        this.mSelectDatas = mSelectDatas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView never calls getItem on it.
        return (mSelectDatas == null) ? 0 : mSelectDatas.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManyClass bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // With a null root, the layout_* attributes on the item layout's root are not turned
            // into layout params at inflation time.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.tv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so no view lookups repeat.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(bean.getName());

        // 选中和没选中的效果
        if (bean.isShow()) {
            // Both branches set both colors, so a recycled row loses any highlight from its
            // previous entry.
            holder.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
            holder.tv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }

}
