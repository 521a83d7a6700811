/*
 * Shows a searchable, paged list of news items from /news/getList, 15 per page, and opens
 * NewsDetailsActivity for a tapped item. Every load goes through loadInformationData, which reads
 * the page and key fields. Callers set page and then one of two flags, refresh or LoadMore, which
 * tells the response handler whether to replace or append rows. Pull-to-refresh, the search
 * field's action and the search icon all restart from page 0, with key holding the search text.
 * The adapter is created on the first response that carries data, and the list it is given is then
 * filled in place.
 */
package com.tellalin.sugar.ui.activity.information;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.news.NewsRecyclerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.news.NewsBean;
import com.tellalin.sugar.entity.news.NewsListBean;
import com.tellalin.sugar.view.ClearWriteEditText1;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class InformationListActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_recycler_view_information_)
    RecyclerView mRecyclerViewInformation;
    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayoutOffer;
    @BindView(R.id.id_et_search)
    ClearWriteEditText1 idEtSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Zero-based page sent with each request. Refresh, search and initData reset it to 0, and each
     * load-more raises it by one.
     */
    private int page = 0;
    NewsRecyclerAdapter newsRecyclerAdapter;
    /**
     * Rows shown by the list. The response handler clears and refills this same object, and the
     * item click handler reads from it by position.
     */
    List<NewsBean> newsBeanArrayList = new ArrayList<>();
    /**
     * LoadMore and refresh say how the next response is used: refresh replaces the rows and
     * LoadMore appends them. Both are reset after every response or error; if neither is set, a
     * response leaves the rows unchanged.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    String key = "";
    private String keyWord = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewInformation.setLayoutManager(layoutManager);

    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(mActivity);
        titleBuilderView
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("新闻资讯")
                .setLeftTextOrImageListener(this);

    }


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutOffer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadInformationData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadInformationData();
                refresh = true;
            }
        });
        // The field's own search action reads the typed text into key and starts over at page 0,
        // so the results replace the current rows.
        idEtSearch.setContentOnclick(() -> {
            key = idEtSearch.getText().toString();
            page = 0;
            loadInformationData();
            refresh = true;
        });
    }

    @Override
    protected void initData() {
        page = 0;
        loadInformationData();
        refresh = true;

    }

    /**
     * Builds the query from page, a size of 15, status "1", and title only when key is non-empty.
     * E.g. searching "price" on the first page sends page=0, size=15, status=1, title=price.
     */
    private void loadInformationData() {

        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");

        map.put("size", "15");
        map.put("status", "1");
        if (!StringUtil.isEmpty(key)) {
            map.put("title", key);
        }


        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder
                .url(InterfaceUrl.getInterfaceUrl("/news/getList"))
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // A failed request ends the spinner and clears the flags, so the next response is
                // taken for what it is; a failed load-more is asked for again on the next one.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutOffer.finishRefresh(false);
                mSmartRefreshLayoutOffer.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("最新资讯" + response);

                NewsListBean newsListBean = JSON.parseObject(response, NewsListBean.class);
                // An error code (an expired token, a failure on the server) comes with no data and
                // ends the request as a failed one.
                if (newsListBean.getData() == null) {
                    onError(null, new IllegalStateException(response), id);
                    return;
                }

                List<NewsBean> content = newsListBean.getData().getContent();

                // The adapter is made here, on the first response with data, so the list has no
                // adapter until then.
                if (newsRecyclerAdapter == null) {
                    setNewsRecyclerAdapter();
                }
                // A refresh swaps in the new page's rows; content must be non-null here, since
                // addAll rejects null.
                if (refresh) {
                    newsBeanArrayList.clear();
                    newsBeanArrayList.addAll(content);
                    newsRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    newsBeanArrayList.addAll(content);
                    newsRecyclerAdapter.notifyDataSetChanged();
                }
                refresh = false;
                LoadMore = false;
                // Both spinners are closed whichever one started the request, since either may be
                // running.
                mSmartRefreshLayoutOffer.finishRefresh(true);
                mSmartRefreshLayoutOffer.finishLoadMore(true);

                //设置没数据了
                if (newsListBean.getData().isLast()) {
                    mSmartRefreshLayoutOffer.finishLoadMoreWithNoMoreData();
                }

            }
        });
    }

    /**
     * Makes a fresh row list, hands it to a new NewsRecyclerAdapter and attaches the adapter. This
     * runs once, before the first rows are added to that list.
     */
    private void setNewsRecyclerAdapter() {

        if (newsBeanArrayList != null) {
            newsBeanArrayList = new ArrayList<>();
        }
        newsRecyclerAdapter = new NewsRecyclerAdapter(mActivity, newsBeanArrayList);
        mRecyclerViewInformation.setAdapter(newsRecyclerAdapter);

        // A tap passes the item's id and title as the "newsId" and "shareTitle" strings that
        // NewsDetailsActivity reads from its intent.
        newsRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("newsId", "" + newsBeanArrayList.get(position).getId());
            bundle.putString("shareTitle", "" + newsBeanArrayList.get(position).getTitle());
            UiManager.startActivity(mActivity, NewsDetailsActivity.class, bundle);
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }

    /**
     * The search icon copies the field's text into key and reloads from page 0 through initData,
     * the same path as the first load.
     */
    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        key = idEtSearch.getText().toString();
        initData();
    }

}
