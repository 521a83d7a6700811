/*
 * Shows a public video feed one full-height page at a time. A PagerSnapHelper snaps the vertical
 * list to single pages, and when scrolling settles on a new page, that page's player starts.
 * playPosition remembers which page was started so the same page is not restarted. loadData()
 * pages through the list 10 at a time and sends the access token only when one exists; the refresh
 * and LoadMore flags choose between replacing and appending. Tapping the collect icon checks
 * login, toggles the collected state on the server, and then updates the item and its icon.
 */
package com.tellalin.sugar.ui.activity.video;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 视频: one video per page; a page that snaps into view starts playing.
 */
public class VideoActivity extends MyBaseActivity {

    @BindView(R.id.id_recycler_view_video)
    RecyclerView mRecyclerViewVideo;
    @BindView(R.id.id_smart_refresh_layout_video)
    SmartRefreshLayout mSmartRefreshLayoutVideo;

    private VideoAdapter videoAdapter;
    /**
     * Kept so the scroll listener can map the snapped view back to its adapter position.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Makes each fling stop with one page in view, and finds that page once scrolling ends.
     */
    private PagerSnapHelper snapHelper;
    boolean LoadMore = false;
    boolean refresh = false;
    private int page = 0;
    /**
     * The adapter position of the page whose player was last started; -1 means none, so any
     * settled page will start.
     */
    private int playPosition = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("视频")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mRecyclerViewVideo.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerViewVideo);
        videoAdapter = new VideoAdapter(mActivity);
        // Registers the collect icon so that its taps reach the child-click listener.
        videoAdapter.addChildClickViewIds(R.id.iv_collect);
        mRecyclerViewVideo.setAdapter(videoAdapter);
    }

    @Override
    protected void initData() {
        // The first page is loaded once here, so coming back to this screen does not reload the
        // list.
        page = 0;
        refresh = true;
        loadData();
    }

    @Override
    protected void initListener() {
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A guest is stopped here before any request is made; the double-click check comes
            // second.
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The cast holds because iv_collect is the only registered child id.
            collect(videoAdapter.getItem(position), (ImageView) view);
        });
        mRecyclerViewVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only once scrolling has fully stopped, so pages passed during a fling never
                // start.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView == null) {
                    return;
                }
                int position = layoutManager.getPosition(snapView);
                // A scroll that settles back on the page already started does nothing, so that
                // video does not restart from the beginning.
                if (position == playPosition) {
                    return;
                }
                playPosition = position;
                // Each page layout must contain a JzvdStdTikTok with the id jz_video.
                JzvdStdTikTok jzvd = snapView.findViewById(R.id.jz_video);
                jzvd.startVideo();
            }
        });
        mSmartRefreshLayoutVideo.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                LoadMore = true;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayoutVideo.resetNoMoreData();
                page = 0;
                refresh = true;
                loadData();
            }
        });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "10");
        GetBuilder builder = OkHttpUtils.get();
        // The token header is added only when a token exists, so the feed also loads for guests.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/video/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("视频列表" + e.toString());
                        // A failed load-more asks for the same page again next time.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutVideo.finishRefresh(false);
                        mSmartRefreshLayoutVideo.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("视频列表" + response);
                        VideoListBean bean = JSON.parseObject(response, VideoListBean.class);
                        mSmartRefreshLayoutVideo.finishRefresh(true);
                        mSmartRefreshLayoutVideo.finishLoadMore(true);
                        if (!"000".equals(bean.getCode())) {
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            return;
                        }
                        // Copying into a new list turns null content into an empty list, so both
                        // replace and append always receive a list.
                        List<VideoInformationBean> content = new ArrayList<>();
                        if (bean.getData().getContent() != null) {
                            content.addAll(bean.getData().getContent());
                        }
                        if (refresh) {
                            Jzvd.releaseAllVideos();
                            // Reset so that after a refresh a settled page can start again, even
                            // at the same position as before.
                            playPosition = -1;
                            videoAdapter.setNewInstance(content);
                        }
                        if (LoadMore) {
                            videoAdapter.addData(content);
                        }
                        refresh = false;
                        LoadMore = false;
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayoutVideo.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * 收藏或取消收藏
     */
    private void collect(VideoInformationBean bean, ImageView collectIv) {
        HashMap<String, String> params = new HashMap<>();
        params.put("videoId", bean.getId());
        // The current state picks the endpoint: a collected video calls cancel, and any other
        // video calls add.
        String url = bean.isCollect() ? "/video/collect/cancel" : "/video/collect/add";
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(url))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("视频收藏" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("视频收藏" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (!"000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            return;
                        }
                        // The flag flips only after a "000" answer. For example, true becomes
                        // false, the icon goes back to ic_video_collect and 已取消收藏 is shown.
                        bean.setCollect(!bean.isCollect());
                        collectIv.setImageResource(bean.isCollect() ? R.mipmap.icon_collection_true : R.mipmap.ic_video_collect);
                        ToastUtil.showShort(mActivity, bean.isCollect() ? "收藏成功" : "已取消收藏");
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing playPosition lets the current page start again once the screen returns and a
        // scroll settles.
        Jzvd.releaseAllVideos();
        playPosition = -1;
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the player took the press and the screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
