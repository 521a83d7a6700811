/*
 * Renders one supply or demand post in the administration list, including an enabled or shielded
 * state icon. The constructor looks up every view once and gives the nested picture grid a
 * three-column vertical GridLayoutManager. setEntityView fills text, icons and avatar from the
 * bean and joins the video URL ahead of the comma-separated picture URLs.
 * setPictureRecyclerAdapter splits that string, drops empty parts and shows the rest through a new
 * PictureRecyclerAdapter, which opens ImagePreActivity on a tap with the list and the tapped
 * position. Toggles set visibility in both branches so a reused holder does not keep its previous
 * bean's state.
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

/**
 * @Describe 供需管理
 */
public class SupplyDemandAdministrationViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    private ImageView mIvState;
    ImageView mIvHeadPortrait;
    TextView mTvName;
    ImageView mIvTop;
    TextView mTvType;
    TextView mTvClassification;
    TextView mTvContent;
    RecyclerView mRecyclerViewPicture;
    TextView mTvLocation;
    LinearLayout mLlLocation;
    TextView mTvTime;

    public SupplyDemandAdministrationViewHolder(View itemView) {
        super(itemView);
        mIvState = itemView.findViewById(R.id.id_iv_state);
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

        // With three columns, a post with four media items lays out as a row of three and a second
        // row of one.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        if (mRecyclerViewPicture != null)
            mRecyclerViewPicture.setLayoutManager(layoutManager);
    }

    /**
     * Any status other than 1 loads the shield icon. A supply type other than "2", including null,
     * falls to the purchase branch, so the type label and the bracketed title prefix always agree.
     */
    @Override
    public void setEntityView(SupplyDemandBean bean) {
        // 启用/屏蔽 1启用
        if (bean.getStatus() == 1)
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        else
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);

        // 是否置顶
        if (bean.isTop())
            mIvTop.setVisibility(View.VISIBLE);
        else
            mIvTop.setVisibility(View.GONE);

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

        // 头像
        if (StringUtils.isNotEmpty(bean.getAvatarUrl()))
            ImageLoaderManager.loadRoundImage(itemView.getContext(), bean.getAvatarUrl(), mIvHeadPortrait, 150);
        else
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_share_logo, mIvHeadPortrait, 150);

        // 用户名
        mTvName.setText(bean.getUserName());

        // 地址
        mTvLocation.setText(bean.getDistrict());

        mTvTime.setText(DateUtils.convertToString(bean.getUpdateTime(), "yyyy-MM-dd"));

        // 加载图片视频
        String pic = bean.getPic();
        String videoUrl = bean.getVideoUrl();
        // The video URL goes first so it becomes grid cell 0. With videoUrl "v.mp4" and pic null
        // the string is "v.mp4,", and the trailing comma yields no extra cell because split drops
        // trailing empty strings.
        if (StringUtils.isNotEmpty(videoUrl))
            pic = videoUrl + "," + (pic == null ? "" : pic);

        // When there is neither a picture nor a video, no adapter is built and the next line hides
        // the grid.
        if (StringUtils.isNotEmpty(pic))
            setPictureRecyclerAdapter(pic);

        mRecyclerViewPicture.setVisibility(StringUtils.isNotEmpty(pic) ? View.VISIBLE : View.GONE);
    }

    /**
     * Splitting "a.jpg,,b.jpg" gives three parts, and the loop removes the empty middle one,
     * leaving two cells so that adapter positions match pictureList indexes.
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
            // The cast holds because pictureList was created as an ArrayList. The preview receives
            // the same filtered list the grid shows, so the tapped position indexes the right
            // item.
            bundle.putStringArrayList("imageList", (ArrayList<String>) pictureList);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        }));
    }
}
