/*
 * Builds rows for a list of media URL strings. Each row is inflated from
 * item_layout_details_picture and handed to a PictureDetailsViewHolder, which loads the URL, while
 * the base adapter keeps the context and list.
 */
package com.tellalin.sugar.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.sugar.R;

import java.util.List;

public class PictureDetailsRecyclerAdapter extends BaseRecyclerViewAdapter<PictureDetailsViewHolder, String> {

    public PictureDetailsRecyclerAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public PictureDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_details_picture, parent, false);
        return new PictureDetailsViewHolder(itemView);
    }
}
