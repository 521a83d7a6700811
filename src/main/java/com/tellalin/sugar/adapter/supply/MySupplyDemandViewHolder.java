/*
 * Binds one purchase or supply post to a row in the same way as the home list holder, differing
 * only in the layout it is inflated from. The row shows the type label and prefixed title,
 * category, pin marker, avatar, user name, district, update date and a three-column media grid.
 * Any video URL is joined ahead of the pictures, the result is split and cleaned, and it is shown
 * through PictureRecyclerAdapter. A tile tap opens ImagePreActivity with that list and the tile's
 * index.
 */
package com.tellalin.sugar.adapter.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.supply.SupplyDemandBean;
import com.tellalin.sugar.ui.activity.other.ImagePreActivity;
import com.tellalin.sugar.utlis.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 我的采购供应列表viewholder
 *
 */

public class MySupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    ImageView mIvHeadPortrait;
    TextView mTvName;
    View mIvTop;
    TextView mTvType;
    TextView mTvClassification;
    TextView mTvContent;
    RecyclerView mRecyclerViewPicture;
    TextView mTvLocation;
    LinearLayout mLlLocation;
    TextView mTvTime;

    public MySupplyDemandViewHolder(View view) {
        super(view);
        mIvHeadPortrait = view.findViewById(R.id.id_iv_head_portrait);
        mTvName = view.findViewById(R.id.id_tv_name);
        mIvTop = view.findViewById(R.id.id_iv_top);
        mTvType = view.findViewById(R.id.id_tv_type);
        mTvClassification = view.findViewById(R.id.id_tv_classification);
        mTvContent = view.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = view.findViewById(R.id.id_recycler_view_picture);
        mTvLocation = view.findViewById(R.id.id_tv_location);
        mLlLocation = view.findViewById(R.id.id_ll_location);
        mTvTime = view.findViewById(R.id.id_tv_time);
        //支持3:3:3格式
        GridLayoutManager manager = new GridLayoutManager(view.getContext(), 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // Skips the layout manager when the inflated layout has no picture grid.
        if (mRecyclerViewPicture != null) {
            mRecyclerViewPicture.setLayoutManager(manager);
        }
    }

    @Override
    public void setEntityView(final SupplyDemandBean item) {
        // Any supply type other than "2", null included, is shown as a purchase.
        if ("2".equals(item.getSupplyType())) {
            mTvType.setText("供应");
            mTvContent.setText("【供应】"+item.getTitle());
        } else {
            mTvType.setText("采购");
            mTvContent.setText("【采购】"+item.getTitle());
        }

        mTvClassification.setText(item.getCategoryDesc());
        // Visibility is set in both branches because a reused holder may still show the previous
        // post's marker.
        if (item.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
        // Falls back to the bundled logo when the avatar URL is empty. The rounding argument is
        // 150 either way.
        if(StringUtils.isNotEmpty(item.getAvatarUrl())){
            ImageLoaderManager.loadRoundImage(itemView.getContext(),item.getAvatarUrl(),mIvHeadPortrait,150);
        }else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(),R.mipmap.icon_share_logo,mIvHeadPortrait,150);
        }
        mTvName.setText(item.getUserName());
        mTvLocation.setText(item.getDistrict());
        // Formats the update time as year-month-day.
        mTvTime.setText(DateUtils.convertToString(item.getUpdateTime(),"yyyy-MM-dd"));
        String pictureAll = "";
        String pic = item.getPic();
        String videoUrl = item.getVideoUrl();
        // Example: video "v.mp4" and pic null give "v.mp4,". split then yields just "v.mp4",
        // because trailing empty parts are dropped.
        if (StringUtils.isNotEmpty(videoUrl)){
            pictureAll = videoUrl + "," + (pic == null ? "" : pic);
        }else {
            // Without a video this is the raw picture field, possibly null or empty. The check
            // below decides the grid's visibility.
            pictureAll = pic;
        }
        if (StringUtils.isNotEmpty(pictureAll)) {
            setPictureRecyclerAdapter(pictureAll);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }
    }

    /**
     * Called only with a non-empty string, so split is safe to call here.
     */
    private void setPictureRecyclerAdapter(String pic) {
        List<String> picturelist = Arrays.asList(pic.split(","));
        // An ArrayList copy is required: Arrays.asList cannot shrink, and putStringArrayList takes
        // an ArrayList.
        final ArrayList<String> list = new ArrayList<>(picturelist);
        Iterator<String> iterator = list.iterator();
        // Removes empty pieces, such as the one left by two adjacent commas, so that every tile
        // has a URL.
        while(iterator.hasNext()) {
            if (StringUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
        PictureRecyclerAdapter recyclerAdapter = new PictureRecyclerAdapter(itemView.getContext(),list);
        mRecyclerViewPicture.setAdapter(recyclerAdapter);
        // The tapped position indexes the same cleaned list that is passed to the preview, so the
        // right item opens first.
        recyclerAdapter.setOnItemClickListener((view,position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition",position);
            bundle.putStringArrayList("imageList",list);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class,bundle);
        });
    }
}
