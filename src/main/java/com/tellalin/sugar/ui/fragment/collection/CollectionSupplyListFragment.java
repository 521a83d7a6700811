/*
 * Shows a paged, pull-to-refresh list from the /supply/collect/mine endpoint, always requested
 * with supplyType 2. Refresh, load-more, an empty-view tap and a SupplyDemandRefreshBus event each
 * set page and start loadData. One callback then uses the refresh and LoadMore flags to either
 * replace or extend supplyDemandBeanList, stop the indicators and choose the status layout. The
 * flags are assigned after loadData returns and are read only when the asynchronous reply comes
 * back.
 */
package com.tellalin.sugar.ui.fragment.collection;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.sugar.bus.SupplyDemandRefreshBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.supply.SupplyDemandBean;
import com.tellalin.sugar.entity.supply.SupplyDemandListBean;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionSupplyListFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout_collection)
    SmartRefreshLayout mSmartRefreshLayoutCollection;
    /**
     * Created in initData through setSupplyRecyclerAdapter; the response handler creates it again
     * if it is found null.
     */
    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * The list given to the adapter and indexed by item clicks. Responses mutate it in place and
     * then notify the adapter.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * These flags tell the shared response handler whether to append a page (LoadMore) or replace
     * the list (refresh). Both are cleared after every error or response.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Zero-based page last requested. onLoadMore increments it first, and a failed load-more
     * undoes the increment.
     */
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_collection_list;
    }

    @Override
    protected void initView() {
        // Vertical layout for the list; the adapter is set afterwards in initData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCollection.setLayoutManager(linearLayoutManager);

    }

    @Override
    protected boolean registerEventBus() {
        // The onEvent handler at the end of this class gets SupplyDemandRefreshBus posts only
        // while the fragment is registered on the event bus.
        return true;
    }

    @Override
    protected void initData() {
        setSupplyRecyclerAdapter();
        // The initial fetch acts as a refresh of page 0, so the reply replaces the list, and an
        // empty reply shows the empty layout.
        page = 0;
        loadData();
        refresh = true;
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewCollection.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("supplyId", supplyDemandBeanList.get(position).getId());
                // The bundle is filled before this check. A false result from
                // CheckLoginDialog.againJudgeLogin stops the tap without opening the details
                // screen.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {
        statusLayoutManager = new StatusLayoutManager.Builder(mSmartRefreshLayoutCollection)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Tapping the empty view is handled like a load-more: it asks for the page
                        // after those listed (the first when none is) and appends what comes back.
                        page = supplyDemandBeanList.isEmpty() ? 0 : page + 1;
                        loadData();
                        LoadMore = true;
                    }
                }).build();

        mSmartRefreshLayoutCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 0 to 2 loaded, page becomes 3 and page 3 is requested; on
                // failure page returns to 2, so the next load-more retries page 3.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Undoes a no-more-data state left by an earlier last page, since the list starts
                // over at page 0.
                mSmartRefreshLayoutCollection.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });

    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // Query of ten entries per page, the zero-based page, and supplyType 2, against the same
        // endpoint the demand fragment calls with 4.
        map.put("size", "10");
        map.put("page", page + "");
        map.put("supplyType", "2");


        LogUtils.i(map.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"));

        // The Authorization header carries the token from JGApplication. The call is asynchronous,
        // and either onError or onResponse receives the outcome.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i("收藏供应列表" + e.toString());
                        // Both modes are cleared and both indicators are stopped as failed,
                        // whichever action started the request; a failed load-more asks for the
                        // same page again. The empty layout is shown even if earlier pages are
                        // still in the list.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutCollection.finishRefresh(false);
                        mSmartRefreshLayoutCollection.finishLoadMore(false);
                        statusLayoutManager.showEmptyLayout();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i("收藏供应列表" + s);
                        // These run before the code check, so any reply, even a non-"000" one,
                        // stops both spinners and leaves the empty layout.
                        statusLayoutManager.showSuccessLayout();
                        mSmartRefreshLayoutCollection.finishRefresh(true);
                        mSmartRefreshLayoutCollection.finishLoadMore(true);
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(s, SupplyDemandListBean.class);
                        // Only code "000" updates the list. Any other code leaves the list and the
                        // no-more-data state unchanged, clears both modes, and a failed load-more
                        // asks for the same page again.
                        if ("000".equals(supplyDemandListBean.getCode())) {
                            // getData() is not null-checked, so a "000" reply has to include a
                            // data object; its content may still be null or empty.
                            List<SupplyDemandBean> pageBeans = supplyDemandListBean.getData().getContent();
                            if (supplyDemandRecyclerAdapter == null) {
                                setSupplyRecyclerAdapter();
                            }
                            if (refresh) {
                                // Even an empty refresh clears the old entries. The empty layout
                                // then replaces the success layout shown above.
                                if (pageBeans == null || pageBeans.size() == 0) {
                                    statusLayoutManager.showEmptyLayout();
                                }
                                supplyDemandBeanList.clear();
                                if (pageBeans != null) {
                                    supplyDemandBeanList.addAll(pageBeans);
                                }
                                supplyDemandRecyclerAdapter.notifyDataSetChanged();
                            }
                            if (LoadMore) {
                                // A null or empty page adds nothing; whether load-more stays open
                                // is decided by isLast below.
                                if (pageBeans != null) {
                                    supplyDemandBeanList.addAll(pageBeans);
                                }
                                supplyDemandRecyclerAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            LoadMore = false;
                            // When this page is the last, load-more stays closed until the next
                            // onRefresh resets it.
                            if (supplyDemandListBean.getData().isLast()) {
                                mSmartRefreshLayoutCollection.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                        }
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        // Triggers the same onRefresh path as a pull-down (page 0, list replaced), on the main
        // thread since it changes views.
        mSmartRefreshLayoutCollection.autoRefresh();
    }

}
