/*
 * Lists the signed-in user's own videos with paging. loadData() requests one page of 10 with the
 * access token, and the refresh and LoadMore flags tell its callback whether to replace or append
 * the list; both flags are cleared after every answer. The list reloads from page 0 on each
 * onResume(), so a video published in VideoReleaseActivity shows up on return. A long press asks
 * for confirmation, and removeVideo() then deletes the item on the server and from the adapter.
 * Players are released on pause, before the list is replaced and before an item is removed.
 */
package com.tellalin.sugar.ui.activity.video;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 我的视频: a long press removes a video, 发布 opens VideoReleaseActivity.
 */
public class MyVideoActivity extends MyBaseActivity {

    @BindView(R.id.id_recycler_view_video)
    RecyclerView mRecyclerViewVideo;
    @BindView(R.id.id_smart_refresh_layout_video)
    SmartRefreshLayout mSmartRefreshLayoutVideo;

    /**
     * Created in initView() and used by the listeners and the request callbacks.
     */
    private MyVideoAdapter myVideoAdapter;
    /**
     * Set just before a load-more request; the callback appends when it is set and rolls the page
     * back on failure.
     */
    boolean LoadMore = false;
    /**
     * Set before a page-0 request; the callback then replaces the whole list.
     */
    boolean refresh = false;
    /**
     * The zero-based page index sent to the server.
     */
    private int page = 0;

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
                .setMiddleTitleText("我的视频")
                .setRightText("发布")
                .setRightTextListener(v -> UiManager.startActivity(mActivity, VideoReleaseActivity.class))
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        mRecyclerViewVideo.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        myVideoAdapter = new MyVideoAdapter(mActivity);
        mRecyclerViewVideo.setAdapter(myVideoAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen replaces the list with page 0 instead of keeping pages
        // loaded earlier.
        page = 0;
        refresh = true;
        loadData();
    }

    @Override
    protected void initListener() {
        myVideoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The dialog keeps the item position from the moment of the long press.
            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            generalDialog.setContentTxt("确定删除该视频？");
            generalDialog.setYesTxt("确定");
            generalDialog.setCureTxt("取消");
            generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
            generalDialog.setOnSureButtonClickListener(dialog -> {
                dialog.dismiss();
                removeVideo(myVideoAdapter.getItem(position));
            });
            generalDialog.show();
            // Returning true consumes the long press.
            return true;
        });
        mSmartRefreshLayoutVideo.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. For example, with pages 0 and 1 shown
                // this asks for page 2, and a failure sets it back to 1.
                page++;
                LoadMore = true;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                mSmartRefreshLayoutVideo.resetNoMoreData();
                page = 0;
                refresh = true;
                loadData();
            }
        });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // The page goes out as text, e.g. "2", with a fixed size of 10.
        params.put("page", "" + page);
        params.put("size", "10");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getVideoList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("我的视频" + e.toString());
                        // A failed load-more asks for the same page again next time.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutVideo.finishRefresh(false);
                        mSmartRefreshLayoutVideo.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("我的视频" + response);
                        VideoListBean bean = JSON.parseObject(response, VideoListBean.class);
                        // Both indicators are stopped for any parsed answer, even one with a
                        // failure code, so no spinner keeps running.
                        mSmartRefreshLayoutVideo.finishRefresh(true);
                        mSmartRefreshLayoutVideo.finishLoadMore(true);
                        if (!"000".equals(bean.getCode())) {
                            // A failure code undoes the page raise of a load-more, just as the
                            // error path does.
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            return;
                        }
                        if (refresh) {
                            // Players in the old rows are released before the list is replaced.
                            Jzvd.releaseAllVideos();
                            myVideoAdapter.setNewInstance(bean.getData().getContent());
                        }
                        // Only non-null content is appended; a refresh passes the content to the
                        // adapter as it is.
                        if (LoadMore && bean.getData().getContent() != null) {
                            myVideoAdapter.addData(bean.getData().getContent());
                        }
                        refresh = false;
                        LoadMore = false;
                        // On the last page, load-more stays off until the next refresh calls
                        // resetNoMoreData().
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayoutVideo.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * 删除视频
     */
    private void removeVideo(VideoListBean.DataBean.ContentBean bean) {
        HashMap<String, String> params = new HashMap<>();
        // A single video id is sent as the "ids" value.
        params.put("ids", bean.getId());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/video/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("删除视频" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("删除视频" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            // The row is removed only after a "000" answer. Players are released
                            // first so that nothing keeps playing for a row that is gone.
                            Jzvd.releaseAllVideos();
                            myVideoAdapter.remove(bean);
                            ToastUtil.showShort(mActivity, "删除成功");
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No video keeps playing while the screen is not in front.
        Jzvd.releaseAllVideos();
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
