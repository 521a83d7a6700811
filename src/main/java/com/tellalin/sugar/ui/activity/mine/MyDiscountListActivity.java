/*
 * Lists the user's coupons page by page from /mine/getMyCouponList, under two filters picked by
 * tvNoUse and tvLose: unused (0) and expired (2). setUseState sets the filter and reloads from
 * page 0. Pull-to-refresh and load-more move the page field and call getList, whose callback
 * replaces the list on page 0 and appends to it otherwise. Tapping a usable coupon does one of two
 * things. When the screen was opened with where equal to OPEN_VIP, it hands the coupon back
 * through a DiscountSelEvent on EventBus and closes; otherwise it opens MyMoreMemberListActivity.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tellalin.sugar.adapter.mine.DiscountAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.DiscountSelEvent;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.mine.DiscountBean;
import com.tellalin.sugar.entity.mine.DiscountListBean;
import com.tellalin.sugar.ui.activity.member.MyMoreMemberListActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的优惠券
 */
public class MyDiscountListActivity extends MyBaseActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    @BindView(R.id.tv_no_use)
    TextView tvNoUse;
    @BindView(R.id.tv_lose)
    TextView tvLose;
    @BindView(R.id.cl_my_discount)
    ConstraintLayout clMyDiscount;

    private DiscountAdapter discountAdapter;
    /**
     * Assigned only in initListener. The callbacks in getList use it to switch between the empty
     * layout and the content layout.
     */
    private StatusLayoutManager statusLayoutManager;


    //   0未使用, 2过期
    int useStatus = 0;
    /**
     * Page number sent to the server, 0 for the first page. A new load resets it, load-more raises
     * it, and a failed later page steps it back.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_discount;
    }


    @Override
    protected void initBundle() {

    }

    /**
     * Values a caller can pass as the where extra. Only OPEN_VIP changes what a coupon tap does.
     */
    public static final String MINE = "MINE";//我的
    public static final String OPEN_VIP = "OPEN_VIP";//开通会员，点击优惠券之后使用
    /**
     * where 来源
     */
    private String where = "";

    @Override
    protected void initView() {
        where = getIntent().getStringExtra("where");

        rlv.setLayoutManager(new LinearLayoutManager(this));
        discountAdapter = new DiscountAdapter();
        rlv.setAdapter(discountAdapter);

        // Starts on the unused filter, which also sends the first request.
        setUseState(false);

    }

    private void setUseState(boolean lose) {
        // clMyDiscount and tvNoUse are marked selected together for the unused filter, and tvLose
        // alone for the expired one.
        clMyDiscount.setSelected(!lose);
        tvNoUse.setSelected(!lose);
        tvLose.setSelected(lose);

        // Example: setUseState(true) sends useStatus 2 with page 0, so the expired list starts
        // over from its first page.
        useStatus = lose ? 2 : 0;
        page = 0;
        getList();
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("我的优惠券")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view ->
                        finish()
                );
    }

    @Override
    protected void initData() {

    }

    void getList() {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/getMyCouponList"));
        HashMap<String, String> map = new HashMap<>();
        // Page size is fixed at 10 rows per request.
        map.put("page", page + "");
        map.put("size", "10");
        //   0未使用, 2过期
        map.put("useStatus", useStatus + "");

        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils
                .get().url(InterfaceUrl.getInterfaceUrl("/mine/getMyCouponList")).params(map);

        // The Authorization header is added only when a token is stored; otherwise the request
        // goes out without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                        // Both finish calls are made because this callback serves refresh and
                        // load-more alike.
                        smRefresh.finishRefresh(false);
                        smRefresh.finishLoadMore(false);
                        // A failed first page shows the empty layout. A failed later page keeps
                        // the coupons shown, and the next load-more asks for that page again.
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
                        // The content layout is shown before the body is parsed, so a page 0 reply
                        // with no coupons switches to the empty layout just after.
                        statusLayoutManager.showSuccessLayout();
                        LogUtils.i("我的优惠券" + response);
                        DiscountListBean entity = JSON.parseObject(response, DiscountListBean.class);
                        // Only code "000" is handled. Any other code leaves the list and the page
                        // number as they were.
                        if (entity.getCode().equals("000")) {
                            List<DiscountBean> contentBean = entity.getData().getContent();
                            // When the server marks this page as the last, load-more is turned off
                            // after it.
                            if (entity.getData().isLast()) {
                                smRefresh.finishLoadMoreWithNoMoreData();
                            }
                            if (page == 0) {
                                if (contentBean == null || contentBean.size() == 0) {
                                    statusLayoutManager.showEmptyLayout();
                                }
                                // Page 0 replaces the whole list, also when contentBean is null or
                                // empty.
                                discountAdapter.setNewInstance(contentBean);
                            } else {
                                // Later pages are appended to the rows already shown.
                                discountAdapter.addData(contentBean);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        discountAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In the expired filter, a tap only shows a toast.
            if (useStatus == 2) {
                ToastUtil.showShort("优惠券已经过期了");
            } else {
                // Quick repeated taps are dropped, so the event is not posted twice and the screen
                // is not opened twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Nothing further happens unless CheckLoginDialog.againJudgeLogin returns true.
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    if (StringUtils.isNotEmpty(where) && where.equals(OPEN_VIP)) {
                        // The tapped coupon goes back to the screen that asked for it, and this
                        // screen closes.
                        EventBus.getDefault().post(new DiscountSelEvent(discountAdapter.getItem(position)));
                        finish();
                    } else {
                        startActivity(new Intent(this, MyMoreMemberListActivity.class));
                    }
                }
            }

        });
        // The status layouts are wrapped around smRefresh. Tapping a child of the empty layout
        // reloads page 0.
        statusLayoutManager = new StatusLayoutManager.Builder(smRefresh)
                .setDefaultEmptyClickViewVisible(false)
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
                // Example: with pages 0 and 1 shown, load-more asks for page 2.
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

    @OnClick({R.id.tv_no_use, R.id.tv_lose})
    public void onViewClicked(View view) {
        // Tapping the filter that is already selected still reloads it from page 0.
        switch (view.getId()) {
            case R.id.tv_lose:
                setUseState(true);
                break;
            case R.id.tv_no_use:
                setUseState(false);
                break;
        }
    }
}
