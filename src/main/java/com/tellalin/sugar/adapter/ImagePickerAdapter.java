/*
 * Shows a private copy of the picked image paths in a RecyclerView and adds one add cell after
 * them while the count is below the limit. Each bind decides whether the position shows a picture
 * or the add drawable. The index reported on tap is fixed at that bind.
 */
package com.tellalin.sugar.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures followed by an add cell while fewer than maxImgCount are picked. A tap
 * reports the picture's index, or -1 for the add cell.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * -1 cannot be a real list index, so it marks the add cell without clashing with any picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private final Activity mContext;
    private final int maxImgCount;
    private List<String> mData = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Activity context, List<String> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    /**
     * Takes a copy of the list, so the caller may go on changing its own.
     */
    public void setImages(List<String> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 9, three pictures give 4 items with the add cell last, and nine
        // pictures give 9 items with no add cell.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @NonNull
    @Override
    public SelectedPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPicViewHolder holder, int position) {
        final int clickPosition;
        // Positions below the data size are pictures; the single extra position is the add cell.
        if (position < mData.size()) {
            ImageLoaderManager.loadImage(mContext, mData.get(position), holder.ivImg);
            // Captured in a final local so the lambda reports the position as of this bind;
            // notifyDataSetChanged after a data change rebinds and refreshes it.
            clickPosition = position;
        } else {
            ImageLoaderManager.loadImage(mContext, R.drawable.selector_image_add, holder.ivImg);
            clickPosition = IMAGE_ITEM_ADD;
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        SelectedPicViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
