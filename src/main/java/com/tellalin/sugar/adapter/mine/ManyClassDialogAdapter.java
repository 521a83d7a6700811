/*
 * ListView adapter for category entries that reuses rows through a tag-held ViewHolder. Entries
 * whose isShow flag is true get a gray background and the others a white one; the text is black
 * either way. All binding sits in a try/catch that prints any exception and still returns the row
 * view.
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

public class ManyClassDialogAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to resolve the highlight colors.
     */
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after the adapter is
     * notified; a null list makes getCount throw.
     */
    private List<ManyClass> classList;

    public ManyClassDialogAdapter(Context context, List<ManyClass> classList) {
        this.context = context;
        this.classList = classList;
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // Inflating against the parent without attaching applies the parent's layout
                // params; the ListView attaches the row itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_many_class, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.tv = convertView.findViewById(R.id.id_tv_btn);
                convertView.setTag(holder);
            }
            ManyClass bean = getItem(position);
            // The holder is read back from the tag on both the fresh and the recycled path, so one
            // code path binds both.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // 设置文本
            holder.tv.setText(getItem(position).getName());

            // 选中和没选中的效果
            if (bean.isShow()) {
                // Both branches set background and text color, which resets any highlight a
                // recycled row carried from another entry.
                holder.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
                holder.tv.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.tv.setTextColor(context.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            // On failure the exception is only printed, and whatever convertView holds at that
            // point is returned.
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }


}
