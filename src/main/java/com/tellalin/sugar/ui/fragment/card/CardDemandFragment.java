/*
 * Shows one user's paged list from the /supply/getList endpoint, requested with supplyType "4" and
 * status "1", in a vertical RecyclerView inside a SmartRefreshLayout. initData, pull-to-refresh
 * and the empty view's click reset page to 0 and set refresh, while pulling up raises page and
 * sets LoadMore. loadData sends the request, and its asynchronous callback reads those flags to
 * replace or extend demandBeanList, then clears them. Page and both flags are fields shared by the
 * listeners and the callback. A failed load-more steps page back by one. Tapping a row opens the
 * details screen with that row's id as "supplyId".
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

public class CardDemandFragment extends BaseFragment {

    private String userId;

    public CardDemandFragment() {
    }

    /**
     * Stores userId in the arguments bundle rather than in the field; initBundle reads it back
     * from there into userId.
     */
    public CardDemandFragment(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout_card)
    SmartRefreshLayout mSmartRefreshLayoutCard;

    private SupplyDemandRecyclerAdapter demandRecyclerAdapter;
    /**
     * Backing list handed to the adapter; the callback clears or appends to this same instance and
     * then notifies the adapter, and the class never reassigns it.
     */
    List<SupplyDemandBean> demandBeanList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * LoadMore is set by onLoadMore, refresh by initData, onRefresh and the empty click; the
     * response callback reads them to choose append or replace, and every outcome clears both.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Zero-based page index sent as the "page" parameter; a refresh followed by two load-mores
     * sends 0, then 1, then 2.
     */
    private int page = 0;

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
        // The request returns through a callback, so the adapter is attached after it is started;
        // onResponse also creates the adapter if none exists when data arrives.
        loadData();
        setDemandRecyclerAdapter();
    }

    private void setDemandRecyclerAdapter() {
        demandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, demandBeanList);
        mRecyclerViewCard.setAdapter(demandRecyclerAdapter);
        // pos indexes demandBeanList directly, which works because the adapter was built on this
        // same list.
        demandRecyclerAdapter.setOnItemClickListener((v, pos) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", demandBeanList.get(pos).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        //采购
        map.put("supplyType", "4");
        map.put("status", "1");
        map.put("page", page + "");

        // The map becomes the parameters of a GET to the supply list endpoint.
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map);

        // The Authorization header is added only when a token is present; without one the request
        // goes out with no such header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization","bearer" + JGApplication.getAccess_token());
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
                // The empty layout is shown on any error, so its click handler serves as the way
                // to retry.
                statusLayoutManager.showEmptyLayout();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                // The success layout is shown before the code is checked, so a "999" reply still
                // replaces an earlier empty or error view.
                statusLayoutManager.showSuccessLayout();

                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);

                // Code "999" ends handling here and leaves the list as it is. The flags are cleared,
                // the indicators stop as failed, and a failed load-more asks for the same page again.
                if (supplyDemandListBean.getCode().equals("999")) {
                    if (LoadMore) page--;
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayoutCard.finishRefresh(false);
                    mSmartRefreshLayoutCard.finishLoadMore(false);
                    return;
                }

                List<SupplyDemandBean> demandBeans = supplyDemandListBean.getData().getContent();

                // Creates the adapter if none is attached yet, so the notify calls below always
                // have one to act on.
                if (demandRecyclerAdapter == null) {
                    setDemandRecyclerAdapter();
                }

                if (refresh) {
                    // An empty first page shows the empty layout but still clears the old rows, so
                    // items from before the refresh do not remain in the list.
                    if (demandBeans == null || demandBeans.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }
                    demandBeanList.clear();
                    if (demandBeans != null) {
                        demandBeanList.addAll(demandBeans);
                    }
                    demandRecyclerAdapter.notifyDataSetChanged();
                }

                // Appends after the existing rows; 10 rows plus a page of 10 gives 20, and a null
                // page leaves the count unchanged.
                if (LoadMore) {
                    //加载更多
                    if (demandBeans != null) {
                        demandBeanList.addAll(demandBeans);
                    }
                    demandRecyclerAdapter.notifyDataSetChanged();
                }

                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutCard.finishRefresh(true);
                mSmartRefreshLayoutCard.finishLoadMore(true);

                // When the server marks this page as the last, the footer switches to its
                // no-more-data state.
                if (supplyDemandListBean.getData().isLast()) {
                    mSmartRefreshLayoutCard.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The status manager wraps the refresh layout; clicking its empty view restarts from page
        // 0 as a refresh.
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
                // page is raised before the request so loadData sends the next index; onError or a
                // "999" reply lowers it again, for example 3 back to 2.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page to 0 makes the request ask for the first page, whose rows replace
                // the whole list in onResponse.
                page = 0;
                loadData();
                refresh = true;
            }
        });

    }

    @Override
    protected void initBundle() {
        // Reads the value put there by the one-argument constructor; it is sent as the "userId"
        // parameter on every request.
        userId = getArguments().getString("userId");
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card;
    }
}
