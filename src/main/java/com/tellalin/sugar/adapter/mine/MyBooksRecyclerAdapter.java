/*
 * RecyclerView adapter over contact book entries built on the framework's base adapter, which
 * receives the context and list. This class only creates holders from the contact item layout;
 * binding is not written here.
 */
package com.tellalin.sugar.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.mine.BooksListBean;

import java.util.List;

public class MyBooksRecyclerAdapter extends BaseRecyclerViewAdapter<MyBooksViewHolder, BooksListBean> {
    public MyBooksRecyclerAdapter(Context context, List<BooksListBean> entityList) {
        super(context, entityList);
    }

    @Override
    public MyBooksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `context` comes from the base class. Inflating against the parent without attaching
        // gives the row the parent's layout params, and the RecyclerView attaches it itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_item_my_books_list,parent,false);
        return new MyBooksViewHolder(view);
    }
}
