/*
 * Renders one supply or demand post in the public list: label and bracketed title from the supply
 * type, category, pinned marker, avatar, user name, district, date and a media grid. The
 * constructor caches views and gives the nested grid a three-column vertical layout. setEntityView
 * fills the views and puts the video URL ahead of the comma-separated picture URLs, which
 * setPictureRecyclerAdapter splits, filters and shows through a PictureRecyclerAdapter that opens
 * ImagePreActivity on a tap. Unlike the administration holder it shows no status icon and draws
 * the avatar as a circle.
 */
package com.tellalin.sugar.adapter.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

public class SupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    ImageView mIvHeadPortrait;
    TextView mTvName;
    /**
     * Held as a plain View because only its visibility is changed.
     */
    View mIvTop;
    TextView mTvType;
    TextView mTvClassification;
    TextView mTvContent;
    RecyclerView mRecyclerViewPicture;
    TextView mTvLocation;
    LinearLayout mLlLocation;
    TextView mTvTime;

    public SupplyDemandViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mIvTop = itemView.findViewById(R.id.id_iv_top);
        mTvType = itemView.findViewById(R.id.id_tv_type);
        mTvClassification = itemView.findViewById(R.id.id_tv_classification);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);
        mTvLocation = itemView.findViewById(R.id.id_tv_location);
        mLlLocation = itemView.findViewById(R.id.id_ll_location);
        mTvTime = itemView.findViewById(R.id.id_tv_time);

        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        if (mRecyclerViewPicture != null)
            mRecyclerViewPicture.setLayoutManager(layoutManager);
    }

    /**
     * A supply type of "2" gives the supply label; any other value, null included, gives the
     * purchase label and prefix. Without an avatar URL the app logo is loaded without circle
     * cropping.
     */
    @Override
    public void setEntityView(SupplyDemandBean bean) {
        // 供需标题
        if ("2".equals(bean.getSupplyType())) {
            mTvType.setText("供应");
            mTvContent.setText("【供应】" + bean.getTitle());
        } else {   // buy
            mTvType.setText("采购");
            mTvContent.setText("【采购】" + bean.getTitle());
        }

        // 种类
        mTvClassification.setText(bean.getCategoryDesc());

        // 置顶状态
        if (bean.isTop())
            mIvTop.setVisibility(View.VISIBLE);
        else
            mIvTop.setVisibility(View.GONE);

        // 头像
        if (StringUtils.isNotEmpty(bean.getAvatarUrl()))
            ImageLoaderManager.loadCircleImage(itemView.getContext(), bean.getAvatarUrl(), mIvHeadPortrait);
        else
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_logo, mIvHeadPortrait);

        // 用户名
        mTvName.setText(bean.getUserName());

        // 地址
        mTvLocation.setText(bean.getDistrict());

        // 时间
        mTvTime.setText(DateUtils.convertToString(bean.getUpdateTime(), "yyyy-MM-dd"));

        // 加载图片视频
        String pic = bean.getPic();
        String videoUrl = bean.getVideoUrl();
        // With videoUrl "v.mp4" and pic "a.jpg,b.jpg" the joined string is "v.mp4,a.jpg,b.jpg", so
        // the video sits in the first cell. The null check keeps the text "null" out of the
        // string.
        if (StringUtils.isNotEmpty(videoUrl))
            pic = videoUrl + "," + (pic == null ? "" : pic);

        if (StringUtils.isNotEmpty(pic))
            setPictureRecyclerAdapter(pic);

        // The grid is shown only when the joined string is non-empty. Both outcomes set
        // visibility, so a holder reused from a post with media hides its grid for a post without.
        mRecyclerViewPicture.setVisibility(StringUtils.isNotEmpty(pic) ? View.VISIBLE : View.GONE);
    }

    /**
     * Split drops trailing empty parts but not inner ones, so "a.jpg,,b.jpg" yields three parts.
     * The loop removes the empty one, keeping adapter positions equal to pictureList indexes.
     */
    private void setPictureRecyclerAdapter(String pictures) {
        // 分割字符串
        String[] strings = pictures.split(",");

        // 转ArrayList<String>
        List<String> pictureList = new ArrayList<>(Arrays.asList(strings));

        // 遍历，移除空字符串
        for (Iterator<String> iterator = pictureList.iterator(); iterator.hasNext(); ) {
            String value = iterator.next();
            if (StringUtils.isEmpty(value)) {
                iterator.remove();
            }
        }

        PictureRecyclerAdapter adapter = new PictureRecyclerAdapter(itemView.getContext(), pictureList);
        mRecyclerViewPicture.setAdapter(adapter);

        adapter.setOnItemClickListener(((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            // The cast holds because pictureList is an ArrayList. The preview gets the same
            // filtered list the grid shows, together with the tapped position.
            bundle.putStringArrayList("imageList", (ArrayList<String>) pictureList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        }));
    }
}
