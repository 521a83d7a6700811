/*
 * Shows a paged list of futures quotes from the /futures/getList endpoint, 30 rows per page, in a
 * RecyclerView inside a pull-to-refresh layout. initData sends the request for the current value
 * of page. Pull-to-refresh and a tap on the empty layout reset page to 0, while load-more raises
 * it by one before calling initData again. The response handler replaces the rows for page 0 and
 * appends them for later pages, and a failed later page rolls page back. Both callbacks use the
 * status layout built in initListener, so it must exist before any response or error arrives.
 */
package com.tellalin.sugar.ui.activity.information;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.offer.FutureListAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.FutureListBean;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

public class FutureActivity extends MyBaseActivity {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private FutureListAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Zero-based page index, sent as the "page" parameter; 0 decides that a response replaces rows
     * rather than appending them. E.g. a refresh followed by two load-mores sends 0, 1, then 2.
     */
    int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_future;
    }

    @Override
    protected void initView() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows reach it only through setNewInstance or addData in
        // initData's response handler.
        adapter = new FutureListAdapter();
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("行情涨跌");
    }

    /**
     * Builds the request from page as it is at call time, so callers set page first. The
     * Authorization header is added only when an access token is stored.
     */
    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("size", "30");// 每页大小
        map.put("page", page+"");//当前页码
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/futures/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("期货列表" + e.toString());
                        // A failed first page shows the empty layout. A failed later page keeps
                        // the rows shown, and the next load-more asks for that page again.
                        if (page == 0) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            page--;
                        }
                        smart.finishRefresh();
                        smart.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("期货列表" + response);
                        // The success layout is shown for every response, before the code is
                        // checked; a code other than "000" leaves the rows as they were but still
                        // stops both spinners.
                        statusLayoutManager.showSuccessLayout();
                        smart.finishRefresh();
                        smart.finishLoadMore();
                        FutureListBean futureListBean = JSON.parseObject(response, FutureListBean.class);
                        if ("000".equals(futureListBean.getCode())) {
                            List<FutureListBean.DataBean.ContentBean> content = futureListBean.getData().getContent();
                            // For page 0 the new rows replace whatever was shown, so a refresh
                            // never duplicates rows; an empty first page still clears the list and
                            // then shows the empty layout.
                            if (page == 0) {
                                if (content == null || content.size() == 0) {
                                    //空数据时显示空页面
                                    statusLayoutManager.showEmptyLayout();
                                }
                                adapter.setNewInstance(futureListBean.getData().getContent());
                            } else {
                                //没数据了
                                if (futureListBean.getData().isLast()) {
                                    smart.finishLoadMoreWithNoMoreData();
                                }
                                // Later pages are appended after the rows already shown; when
                                // isLast is set, the layout is told there is no more data to load.
                                adapter.addData(futureListBean.getData().getContent());
                            }
                        }
                    }
                });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {
        // The status layout wraps the refresh layout; tapping a child of its empty view restarts
        // from page 0, which also retries after a failed first page.
        statusLayoutManager = new StatusLayoutManager.Builder(smart).setOnStatusChildClickListener(new OnEmptyClick() {
            @Override
            public void onEmptyChildClick(View view) {
                page = 0;
                initData();
            }
        }).build();
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page grows before the request goes out, so onError's page-- undoes it if that
                // page fails.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                initData();
            }
        });
    }

    /**
     * Closes the screen when the back image in the title bar is tapped.
     */
    @OnClick(R.id.title_left_imageview)
    public void onViewClicked() {
        finish();
    }
}
