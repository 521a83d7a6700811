/*
 * Shows one user's paged list from the /supply/getList endpoint, requested with supplyType "2" and
 * status "1", in a vertical RecyclerView inside a SmartRefreshLayout. initData, pull-to-refresh
 * and the empty view's click reset page to 0 and set refresh, while pulling up raises page and
 * sets LoadMore. loadData sends the request, and its asynchronous callback uses those flags to
 * replace or extend supplyDemandBeanList before clearing them. Page and both flags are fields
 * shared by the listeners and the callback. A failed load-more steps page back by one. Tapping a
 * row opens the details screen with that row's id as "supplyId".
 */
package com.tellalin.sugar.ui.fragment.card;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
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
import com.tellalin.sugar.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.supply.SupplyDemandBean;
import com.tellalin.sugar.entity.supply.SupplyDemandListBean;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

public class CardSupplyFragment extends BaseFragment {
    private String userId;
    /**
     * Set by the load-more and refresh paths and read by the response callback to choose append or
     * replace; each outcome clears both.
     */
    boolean LoadMore = false;
    boolean refresh = false;

    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout_card)
    SmartRefreshLayout mSmartRefreshLayoutCard;

    private SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Backing list handed to the adapter; the callback mutates this same instance and then
     * notifies the adapter.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * Zero-based page index sent as "page"; a refresh then two load-mores sends 0, 1 and then 2.
     */
    private int page = 0;

    public CardSupplyFragment() {
    }

    /**
     * Stores userId only in the arguments bundle; initBundle copies it into the field.
     */
    public CardSupplyFragment(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCard.setLayoutManager(layoutManager);

    }

    @Override
    protected void initData() {
        refresh = true;
        page = 0;
        // The request returns through a callback, so the adapter is attached after it starts;
        // onResponse also creates one if it is still missing.
        loadData();
        setSupplyRecyclerAdapter();
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewCard.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Bundle bundle = new Bundle();
                // pos indexes supplyDemandBeanList directly, which matches the rows because the
                // adapter was built on this same list.
                bundle.putString("supplyId", supplyDemandBeanList.get(pos).getId());
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {
        // Clicking the empty view restarts from page 0 as a refresh, which is the only way to
        // retry after onError shows that view.
        statusLayoutManager = new StatusLayoutManager.Builder(mSmartRefreshLayoutCard).setOnStatusChildClickListener(new OnEmptyClick() {
            @Override
            public void onEmptyChildClick(View view) {
                page = 0;
                loadData();
                refresh = true;
            }
        }).build();

        mSmartRefreshLayoutCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request so the next index is sent; onError or a "999"
                // reply lowers it again.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 0 is requested and its rows replace the whole list in onResponse.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyType", "2");
        map.put("status", "1");
        map.put("userId", userId);
        map.put("page", page + "");

        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map);

        // The header is added only when a token exists; otherwise the request goes out without
        // Authorization.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        LogUtils.i(map.toString());

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表" + e.toString());
                // A failed load-more asks for the same page again next time.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutCard.finishRefresh(false);
                mSmartRefreshLayoutCard.finishLoadMore(false);
                statusLayoutManager.showEmptyLayout();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                // Both indicators finish as successful as soon as any response arrives, before the
                // code is checked, so a "999" reply also ends them as successful.
                mSmartRefreshLayoutCard.finishRefresh(true);
                mSmartRefreshLayoutCard.finishLoadMore(true);
                statusLayoutManager.showSuccessLayout();

                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);

                // Code "999" returns before the list changes. The flags are cleared, and a failed
                // load-more asks for the same page again.
                if (supplyDemandListBean.getCode().equals("999")) {
                    if (LoadMore) page--;
                    refresh = false;
                    LoadMore = false;
                    return;
                }

                List<SupplyDemandBean> demandBeans = supplyDemandListBean.getData().getContent();

                if (supplyDemandRecyclerAdapter == null) {
                    setSupplyRecyclerAdapter();
                }

                //刷新
                if (refresh) {
                    // An empty first page shows the empty layout and still clears the old rows, so
                    // nothing from before the refresh remains.
                    if (demandBeans == null || demandBeans.size() == 0) {
                        //显示空页面
                        statusLayoutManager.showEmptyLayout();
                    }
                    supplyDemandBeanList.clear();
                    if (demandBeans != null) {
                        supplyDemandBeanList.addAll(demandBeans);
                    }
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }

                //上拉加载
                if (LoadMore) {
                    //加载更多
                    if (demandBeans != null) {
                        // Appends after existing rows; 10 rows plus a page of 10 gives 20, and a
                        // null page adds nothing.
                        supplyDemandBeanList.addAll(demandBeans);
                    }
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }

                //重置
                refresh = false;
                LoadMore = false;

                // When the server marks this page as the last, the footer switches to its
                // no-more-data state.
                if (supplyDemandListBean.getData().isLast()) {
                    mSmartRefreshLayoutCard.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initBundle() {
        // Reads the value stored by the one-argument constructor; it is sent as "userId" with
        // every request.
        userId = getArguments().getString("userId");
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card;
    }
}
