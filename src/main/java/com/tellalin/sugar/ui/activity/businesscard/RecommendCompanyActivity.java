/*
 * Shows a paged, pull-to-refresh list of recommended companies and opens a detail screen for the
 * tapped one. The base-class hooks set up the layout, the title bar and a vertical list. initData
 * and the refresh and load-more callbacks all lead into loadData, which requests one page of ten
 * cards. The shared page counter and the refresh and LoadMore flags tell its callback whether to
 * replace the list, append to it, or roll the page back. The callback clears both flags on every
 * outcome, so the next request starts from a clean state.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.businesscard.CompanyListAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.businesscard.BusinessCardBean;
import com.tellalin.sugar.entity.businesscard.BusinessCardListBean;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 推荐厂家
 */
public class RecommendCompanyActivity extends MyBaseActivity {

    @BindView(R.id.id_recycler_view_company)
    RecyclerView mRecyclerViewCompany;
    @BindView(R.id.id_smart_refresh_layout_company)
    SmartRefreshLayout mSmartRefreshLayoutCompany;

    /**
     * Created in initView, then used by initListener and the network callback, so initView must
     * have run before either of those touches it.
     */
    private CompanyListAdapter companyListAdapter;
    /**
     * Set just before a load-more request. It tells the response handler to append, and tells the
     * error path to undo the page increment. Cleared after every response or error.
     */
    boolean LoadMore = false;
    /**
     * Set before the first load or a pull-to-refresh request, so the response replaces the adapter
     * contents instead of appending to them.
     */
    boolean refresh = false;
    /**
     * Zero-based index of the page most recently requested; it is sent as the page query
     * parameter.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_recommend_company;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("推荐厂家")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCompany.setLayoutManager(layoutManager);
        companyListAdapter = new CompanyListAdapter();
        mRecyclerViewCompany.setAdapter(companyListAdapter);
    }

    @Override
    protected void initData() {
        // Starts from page 0 with refresh set, so the first result becomes the whole list.
        page = 0;
        refresh = true;
        loadData();
    }

    @Override
    protected void initListener() {
        companyListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The detail screen receives the card's user id under the key id.
            bundle.putString("id", companyListAdapter.getItem(position).getUserId());
            UiManager.startActivity(mActivity, RecommendCompanyDetailActivity.class, bundle);
        });
        mSmartRefreshLayoutCompany.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request is sent. For example, from page 2 the request asks
                // for page 3, and an error or a non-success code puts the counter back to 2.
                page++;
                LoadMore = true;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier last page, so loading more
                // works again after this refresh.
                mSmartRefreshLayoutCompany.resetNoMoreData();
                page = 0;
                refresh = true;
                loadData();
            }
        });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // The page is zero-based and the size is fixed at 10, so page 3 covers items 30 to 39.
        params.put("page", "" + page);
        params.put("size", "10");
        GetBuilder builder = OkHttpUtils.get();
        // The Authorization header is added only when an access token is present; otherwise the
        // request is sent without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("推荐厂家" + e.toString());
                        // A failed load-more asks for the same page again next time.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        // Both finish calls run because the same callback serves refresh and
                        // load-more; passing false reports the attempt as failed.
                        mSmartRefreshLayoutCompany.finishRefresh(false);
                        mSmartRefreshLayoutCompany.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        BusinessCardListBean bean = JSON.parseObject(response, BusinessCardListBean.class);
                        // The indicators are stopped and reported successful before the code
                        // check, so they also end when the server answers with a failure code.
                        mSmartRefreshLayoutCompany.finishRefresh(true);
                        mSmartRefreshLayoutCompany.finishLoadMore(true);
                        // Any code other than 000 counts as failure: a load-more's page increment
                        // is undone and the list is left unchanged.
                        if (!"000".equals(bean.getCode())) {
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            return;
                        }
                        List<BusinessCardBean> content = bean.getData().getContent();
                        // A refresh replaces the list with this page. A load-more appends it,
                        // skipping a null page.
                        if (refresh) {
                            companyListAdapter.setNewInstance(content);
                        }
                        if (LoadMore && content != null) {
                            companyListAdapter.addData(content);
                        }
                        refresh = false;
                        LoadMore = false;
                        // Boolean.TRUE.equals treats a null flag as not last, so only an explicit
                        // true stops further load-more requests.
                        if (Boolean.TRUE.equals(bean.getData().getLast())) {
                            mSmartRefreshLayoutCompany.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }
}
