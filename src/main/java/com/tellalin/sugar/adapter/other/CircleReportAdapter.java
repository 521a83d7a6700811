/*
 * Lists five fixed report reasons, one row each. The row at the selected position gets a blue icon
 * and every other row a white one. The selection starts at 0, so the first reason is marked until
 * setSelectedPosition is called. The host must refresh the list after changing the position,
 * because storing it alone redraws nothing.
 */
package com.tellalin.sugar.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalin.sugar.R;

public class CircleReportAdapter extends BaseAdapter {

    /**
     * Public so callers can read a reason's text by its position. getCount follows this array's
     * length.
     */
    public String[] mReportContent = {"色情", "谣言", "恶意营销", "侮辱诋毁", "其他"};
    private int pos;
    private Context mContext;

    public CircleReportAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mReportContent.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the index only. A value outside 0..4 leaves every row white.
     */
    public void setSelectedPosition(int position) {
        pos = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not used.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_circle_report_list, null);
        TextView title = v.findViewById(R.id.report_list_item_titile_tv);
        ImageView reportIcon = v.findViewById(R.id.report_list_item_titile_iv);
        title.setText(mReportContent[position]);
        // The tag carries the reason text so that a click handler can read it back from the row
        // view.
        v.setTag(mReportContent[position]);
        if (pos == position){
            reportIcon.setBackgroundResource(R.mipmap.icon_report_blue);
        }else {
            reportIcon.setBackgroundResource(R.mipmap.icon_report_white);
        }
        return v;
    }

}
