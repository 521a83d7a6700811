package com.tellalin.sugar.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.sugar.R;

import java.util.List;

/**
 * Rows of a bottom list dialog, one string each. The rows take no clicks of their own, so the
 * ListView's item click reports the position.
 */
public class DialogAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mStrList;

    public DialogAdapter(Context context, List<String> strList) {
        mContext = context;
        mStrList = strList;
    }

    @Override
    public int getCount() {
        return mStrList == null ? 0 : mStrList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.id_tv_item)).setText(mStrList.get(position));
        return convertView;
    }
}
