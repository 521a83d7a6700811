/*
 * Inflates the news row layout for each new holder over a list of NewsBean items; the constructor
 * hands context and list to the base adapter, whose context field the inflation reads.
 */
package com.tellalin.sugar.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.news.NewsBean;

import java.util.List;

public class NewsRecyclerAdapter extends BaseRecyclerViewAdapter<NewsViewHolder,NewsBean> {

    public NewsRecyclerAdapter(Context context, List<NewsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params while the
        // RecyclerView, not the inflater, adds it to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_news, parent, false);
        return new NewsViewHolder(view);
    }

}
