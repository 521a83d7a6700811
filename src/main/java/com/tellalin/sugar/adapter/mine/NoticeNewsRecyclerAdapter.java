/*
 * Makes a notice list scroll without end. It reports Integer.MAX_VALUE rows and maps each adapter
 * position onto the notice list with a modulo, so titles repeat in a cycle. The adapter is also
 * the click listener for every row: it stores each row's adapter position in the view tag and
 * forwards that position to an optional callback.
 */
package com.tellalin.sugar.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.advertisement.NoticeBean;

import java.util.List;

public class NoticeNewsRecyclerAdapter extends RecyclerView.Adapter<NoticeNewsViewHolder> implements View.OnClickListener {
    Context context;
    List<NoticeBean> entityList;

    /**
     * Optional callback; clicks are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public NoticeNewsRecyclerAdapter(Context context, List<NoticeBean> entityList) {
        this.context = context;
        this.entityList = entityList;
    }

    @Override
    public NoticeNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_item_notice_list,parent,false);
        return new NoticeNewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeNewsViewHolder holder, int position) {
        // The tag holds the raw adapter position, not the wrapped index, so a click listener must
        // reduce it modulo the list size to find the notice.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // The guard keeps an empty list from causing a modulo by zero; rows are then left unbound.
        // With 3 notices, position 7 maps to 7 % 3 = 1, the second notice.
        if(entityList.size()>0){
            holder.setEntityView(getItem(position % entityList.size()));
        }
    }

    private NoticeBean getItem(int position){
        return entityList.get(position);
    }

    @Override
    public void onClick(View v) {
        try {
            if(mOnItemClickListener!=null){
                // The tag is unboxed to int; a view without an Integer tag would throw, and the
                // catch below prints it.
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count stays at Integer.MAX_VALUE even when the list is empty.
        return Integer.MAX_VALUE;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
