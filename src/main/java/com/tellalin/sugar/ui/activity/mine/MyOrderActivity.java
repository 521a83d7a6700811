/*
 * Lists the user's orders page by page from /mine/getMemberOrderList, with pull-to-refresh and
 * load-more, and lets the user confirm an order or open its details. onStart resets page to 0 and
 * reloads, so the list is fetched again each time the screen becomes visible, including on return
 * from OrderDetailActivity. getList replaces the adapter data for page 0 and appends it for later
 * pages. confirm posts the order id to /mine/order/confirm and, on success, reloads from page 0.
 * statusLayoutManager, built in initListener, switches between the content and empty layouts in
 * the request callbacks.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.mine.OrderListAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.mine.OrderBean;
import com.tellalin.sugar.entity.mine.OrderListBean;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

/**
 * 我的订单
 */
public class MyOrderActivity extends MyBaseActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;

    private OrderListAdapter orderListAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Page number sent to the server, 0 for the first page. Load-more raises it, and a failed
     * later page steps it back.
     */
    int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        orderListAdapter = new OrderListAdapter();
        rlv.setAdapter(orderListAdapter);

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("我的订单")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view ->
                        finish()
                );

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }


    @Override
    protected void onStart() {
        // Reloading here, and not in initData, refreshes the list whenever the screen comes back
        // into view, for example on return from OrderDetailActivity.
        super.onStart();
        page = 0;
        getList();
    }

    void getList() {

        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/getMemberOrderList"));
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Page size is fixed at 10 rows, and no status filter is sent.
        map.put("size", "10");

        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is set only when a token is stored.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());

        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberOrderList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                        // Both are ended because this callback serves refresh and load-more alike.
                        smRefresh.finishRefresh(false);
                        smRefresh.finishLoadMore(false);
                        // A failed first page shows the empty layout. A failed later page keeps
                        // the rows shown, and the next load-more asks for that page again.
                        if (page == 0) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        smRefresh.finishRefresh(true);
                        smRefresh.finishLoadMore(true);
                        // The content layout is shown first. An empty page 0 or a parse failure
                        // switches back to the empty layout below.
                        statusLayoutManager.showSuccessLayout();
                        // A JSON parse failure is caught, and it shows the empty layout.
                        try {
                            LogUtils.i("我的订单" + response);
                            OrderListBean orderListBean = JSON.parseObject(response, OrderListBean.class);
                            // An error code (an expired token, a failure on the server) comes with
                            // no data and leaves the list as it was.
                            if (orderListBean.getData() == null) {
                                return;
                            }
                            List<OrderBean> orderList = orderListBean.getData().getContent();
                            // Page 0 replaces the list, even with a null or empty result; later
                            // pages are appended.
                            if (page == 0) {
                                if (orderList == null || orderList.size() == 0) {
                                    statusLayoutManager.showEmptyLayout();
                                }
                                orderListAdapter.setNewInstance(orderList);

                            } else {
                                orderListAdapter.addData(orderList);

                            }
                            // This is checked after the rows are added: when the server marks this
                            // page as the last, load-more is turned off.
                            if (orderListBean.getData().isLast()) {
                                smRefresh.finishLoadMoreWithNoMoreData();
                            }
                        } catch (JSONException e) {
                            LogUtils.e(e.getMessage());
                            statusLayoutManager.showEmptyLayout();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Only btn_ok inside a row reports child clicks, and it confirms that row's order.
        orderListAdapter.addChildClickViewIds(R.id.btn_ok);
        orderListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Example: tapping btn_ok on the third row confirms the order whose id comes from
                // getItem(2).
                confirm(orderListAdapter.getItem(position).getId());
            }
        });

        // A tap elsewhere on a row opens OrderDetailActivity with the order id under the key "id".
        orderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", orderListAdapter.getData().get(position).getId());
            UiManager.startActivity(this, OrderDetailActivity.class, bundle);
        });

        // Tapping a child of the empty layout reloads from page 0.
        statusLayoutManager = new StatusLayoutManager.Builder(smRefresh)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        page = 0;
                        getList();
                    }
                })
                .build();
        smRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 0 and 1, load-more requests page 2, and if that request
                // fails onError puts page back to 1.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getList();
            }
        });
    }

    /**
     * Each tap sends one confirmation. Failures and codes other than "000" are only logged and
     * leave the list unchanged.
     */
    private void confirm(String id) {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/order/confirm"));
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", id);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        postFormBuilder
                .url(InterfaceUrl.getInterfaceUrl("/mine/order/confirm"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    // The int id in these callbacks is the request id and hides the order id
                    // parameter; neither callback uses the order id.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("订单详情" + response);
                        BaseBean entity = JSON.parseObject(response, BaseBean.class);
                        // A success reloads from page 0, which replaces the whole list.
                        if (entity.getCode().equals("000")) {
                            ToastUtil.showShort("确认成功");
                            page = 0;
                            getList();
                        }
                    }
                });
    }
}
