/*
 * Shows the signed-in user's supply and demand posts in a paged list with three review-status
 * tabs, fetched from the server ten rows at a time. Choosing a tab sets the status filter and
 * starts a refresh. Pull-to-refresh, load-more, the first load and a refresh event from the event
 * bus all call loadData and then set the refresh or LoadMore flag, which the reply callback reads
 * to replace or append rows. Rows with status 99 are never shown, and tapping a row opens its
 * details by id.
 */
package com.tellalin.sugar.ui.activity.supply;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.supply.MySupplyDemandRecyclerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.SupplyDemandRefreshBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.supply.SupplyDemandBean;
import com.tellalin.sugar.entity.supply.SupplyDemandListBean;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的供求列表
 */
public class MySupplyDemandListActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * The binding class assigns these fields directly by name, so they must stay non-private.
     */
    @BindView(R.id.id_smart_refresh_layout_supply)
    SmartRefreshLayout mSmartRefreshLayoutMySupply;
    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewMySupply;
    @BindView(R.id.id_tab_supply_demand)
    TabLayout mTabSupplyDemand;


    /**
     * Set just after loadData() returns, before the async response arrives, to choose whether it
     * replaces (refresh, which wins when both are set) or appends. If neither flag is set, the
     * rows are dropped but the spinners still stop.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Holds the shown rows and is read by the item click by position; the callback only clears and
     * refills it and never reassigns it.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    MySupplyDemandRecyclerAdapter supplyRecyclerAdapter;
    /**
     * Zero-based page number sent with each request: reset to 0 on refresh, raised by one on
     * load-more, and lowered again if that load-more fails.
     */
    private int page = 0;
    /**
     * Counts the requests sent. A reply to any but the latest is dropped, since its tab or page is
     * no longer the one asked for.
     */
    private int requests = 0;
    /**
     * Status filter sent with each request, set from the selected tab: "0" for the first tab, "32"
     * for the second and "-1" for the third.
     */
    private String dealStatus = "";
    private ArrayList<String> mTitleDatas;//标题数据
    private ArrayList<TabLayout.Tab> mTabList;//标签集合


    @Override
    protected int initLayout() {
        return R.layout.activity_my_supply_demand_list;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        LinearLayoutManager myRequestManager = new LinearLayoutManager(mActivity);
        myRequestManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewMySupply.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewMySupply.setLayoutManager(myRequestManager);
        setTabLayoutView();
    }

    /**
     * Builds three fixed tabs and selects the first, setting its filter "0" directly so the first
     * load does not depend on the tab listener.
     */
    private void setTabLayoutView() {
        mTitleDatas = new ArrayList<>();
        mTitleDatas.add("审核通过");
        mTitleDatas.add("未审核");
        mTitleDatas.add("已驳回");
        mTabSupplyDemand.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(0)));
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(1)));
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(2)));
        mTabSupplyDemand.addTab(mTabList.get(0));
        mTabSupplyDemand.addTab(mTabList.get(1));
        mTabSupplyDemand.addTab(mTabList.get(2));
        mTabSupplyDemand.selectTab(mTabList.get(0));
        dealStatus = "0";
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("我的供求");
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // The adapter is created before the first request, so the reply always finds it; the first
        // page replaces the empty list.
        setSupplyRecyclerAdapter();
        page = 0;
        loadData();
        refresh = true;
    }

    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new MySupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewMySupply.setAdapter(supplyRecyclerAdapter);
        // Passes the tapped row's id as "supplyId"; the position indexes supplyDemandBeanList.
        supplyRecyclerAdapter.setOnItemClickListener((View view, int position) -> {
            Bundle bun = new Bundle();
            bun.putString("supplyId", supplyDemandBeanList.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bun);
        });
    }

    @Override
    protected void initListener() {
        //刷新加载
        mSmartRefreshLayoutMySupply.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; a failed reply lowers page back, so the next try
                // requests the same page.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which finishLoadMoreWithNoMoreData turned off when an
                // earlier reply was the last page.
                mSmartRefreshLayoutMySupply.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
        //Tab监听
        mTabSupplyDemand.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is matched by its label text; a tab matching no title keeps the old
                // filter. autoRefresh goes through onRefresh, which resets page to 0 and reloads.
                String tabLayoutTag = tab.getText().toString();
                if (mTitleDatas.get(0).equals(tabLayoutTag)) {
                    dealStatus = "0";
                } else if (mTitleDatas.get(1).equals(tabLayoutTag)) {
                    dealStatus = "32";
                } else if (mTitleDatas.get(2).equals(tabLayoutTag)) {
                    dealStatus = "-1";
                }
                mSmartRefreshLayoutMySupply.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Sends one GET with size 10, the current filter and page, plus a bearer token header. For
     * example, on the second tab after one load-more it sends size=10, dealStatus=32, page=1.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("size", "10");
        params.put("dealStatus", dealStatus);
        params.put("page", page + "");
        LogUtils.i(params.toString());
        // Each request captures its own number. If a tab switch sends request 4 while request 3 is
        // still pending, request 3's reply no longer matches requests and is ignored.
        final int request = ++requests;
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getSupplyList"))
                .params(params)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("采购列表" + e.toString());
                        // A stale failure changes nothing, since the flags and spinners belong to
                        // the newer request.
                        if (request != requests) {
                            return;
                        }
                        // A failed load-more leaves the page as it was, so the next one asks for
                        // the same page again.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutMySupply.finishRefresh(false);
                        mSmartRefreshLayoutMySupply.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表" + response);
                        if (request != requests) {
                            return;
                        }
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // Only a "000" reply carries a list; any other code, such as an expired
                        // login's, is handled as a failed request.
                        if (!"000".equals(supplyDemandListBean.getCode())) {
                            onError(null, new Exception("code " + supplyDemandListBean.getCode()), id);
                            return;
                        }
                        List<SupplyDemandBean> data = supplyDemandListBean.getData().getContent();
                        //去除状态为99的供求
                        Iterator<SupplyDemandBean> iterator = data.iterator();
                        while (iterator.hasNext()) {
                            if (99 == iterator.next().getStatus()) {
                                iterator.remove();
                            }
                        }
                        if (supplyRecyclerAdapter == null) {
                            setSupplyRecyclerAdapter();
                        }
                        // For example, if page 0 returns 10 rows and one has status 99, a refresh
                        // shows 9 rows; the next page's rows are then added after them.
                        if (refresh) {
                            supplyDemandBeanList.clear();
                            supplyDemandBeanList.addAll(data);
                            supplyRecyclerAdapter.notifyDataSetChanged();
                        } else if (LoadMore) {
                            supplyDemandBeanList.addAll(data);
                            supplyRecyclerAdapter.notifyDataSetChanged();
                        }
                        // Both flags are cleared and both spinners stopped, whichever one was
                        // running.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutMySupply.finishRefresh(true);
                        mSmartRefreshLayoutMySupply.finishLoadMore(true);
                        // On the last page, load-more stays off until the next pull-to-refresh
                        // calls resetNoMoreData.
                        boolean isLast = supplyDemandListBean.getData().isLast();
                        if (isLast) {
                            mSmartRefreshLayoutMySupply.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The only click listener registered here is the title bar's left button.
        finish();
    }

    /**
     * Runs on the main thread because registerEventBus returns true; it reloads page 0 of the
     * current tab and replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        page = 0;
        loadData();
        refresh = true;
    }
}
