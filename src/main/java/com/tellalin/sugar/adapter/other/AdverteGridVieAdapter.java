/*
 * Shows a list of image URLs in a grid, loading each as a rounded image into a recycled item view.
 * The caller owns the URL list and the adapter reads it at bind time. getCount reports zero for a
 * null list, so getView is never asked for an item then.
 */
package com.tellalin.sugar.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;

import java.util.List;

/**
 * 广告 图片显示
 */
public class AdverteGridVieAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mDatas;


    public AdverteGridVieAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new item is inflated, and its ImageView cached in a tag holder, only when no recycled
        // view is offered. Otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_imageview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mShowIv =  convertView.findViewById(R.id.item_imageview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The rounding argument is 20 for every tile. Each bind starts a fresh load into the
        // reused ImageView.
        ImageLoaderManager.loadRoundImage(mContext,mDatas.get(position),viewHolder.mShowIv,20);
        return convertView;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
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
     * Holds the ImageView that is looked up once per inflated item and stored as that view's tag.
     */
    public class ViewHolder {
        private ImageView mShowIv;
    }
}
