/*
 * Pages through image URLs from the "imageList" extra, starting at the "imagePosition" index and
 * showing a "current/total" counter. initView reads the extras, initTitle and initData use them,
 * and a page listener keeps the counter in step. Back presses and onPause hand off to the video
 * player library when the adapter holds a player view.
 */
package com.tellalin.sugar.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.radish.framelibrary.widget.HackyViewPager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.other.ImagePreAdapter;
import com.tellalin.sugar.base.MyBaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

/**
 * 图片预览
 */

public class ImagePreActivity extends MyBaseActivity {
    @BindView(R.id.vp_main_preImage)
    HackyViewPager mMainPreImage;
    @BindView(R.id.id_tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_actionBar_title)
    TextView tvActionBarTitle;


    /**
     * Both fields come from the intent in initView and are read by initTitle and initData, so
     * initView has to run before either of them.
     */
    private ArrayList<String> mMediaFileList;
    private int mPosition;
    private ImagePreAdapter mImagePreViewAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_image_pre;
    }


    @Override
    protected void initTitle() {
        mTvTitle.setText("图片预览");
        // A single image hides the counter, although its text is still set below.
        if (mMediaFileList.size() == 1) {
            tvActionBarTitle.setVisibility(View.GONE);
        } else {
            tvActionBarTitle.setVisibility(View.VISIBLE);
        }
        // The counter is one-based: position 2 in a list of 5 shows "3/5".
        tvActionBarTitle.setText(String.format("%d/%d", mPosition + 1, mMediaFileList.size()));
    }

    @Override
    protected void initView() {
        mMediaFileList = getIntent().getStringArrayListExtra("imageList");
        mPosition = getIntent().getIntExtra("imagePosition", 0);
    }

    @Override
    protected void initData() {
        mImagePreViewAdapter = new ImagePreAdapter(this, mMediaFileList);
        //给ViewPager设置适配器
        mMainPreImage.setAdapter(mImagePreViewAdapter);
        // 设置当前页面
        mMainPreImage.setCurrentItem(mPosition);
    }

    @Override
    protected void initListener() {
        mMainPreImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page selection rewrites the counter with the same one-based format as
                // initTitle.
                tvActionBarTitle.setText(String.format("%d/%d", position + 1, mMediaFileList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 有视频播放器时先交给播放器处理返回
     */
    @Override
    public void onBackPressed() {
        // When the adapter has a player view and the player library's backPress() reports that it
        // handled the press, the activity stays open.
        if (mImagePreViewAdapter.getJCVideoPlayerStandardView() != null && JCVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases every video on pause, so playback stops once the screen is left or covered.
        if (mImagePreViewAdapter.getJCVideoPlayerStandardView() != null) {
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }

    @Override
    protected void initBundle() {

    }


    @OnClick(R.id.id_iv_return)
    public void onViewClicked() {
        finish();
    }
}
