/*
 * Shows the user's supply and demand posts in a paged pull-to-refresh list, filtered by type,
 * state, category and a title keyword; tapping a post opens its management details. Every reload
 * goes through loadData, which sends the current filters and page to /supply/getList. The refresh
 * or LoadMore flag, set by whichever action started the load, tells the reply whether to replace
 * or extend supplyDemandBeanList. The popup listeners near the end store a filter value and call
 * autoRefresh, which runs onRefresh and reloads page 0.
 */
package com.tellalin.sugar.ui.activity.supply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.supply.SupplyDemandAdministrationRecyclerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.SupplyDemandRefreshBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.supply.SupplyDemandBean;
import com.tellalin.sugar.entity.supply.SupplyDemandListBean;
import com.tellalin.sugar.view.ClearWriteEditText;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.popup.MySelectionStatePopupWindow;
import com.tellalin.sugar.view.popup.SupplyDemandClassifyPopupWindow;
import com.tellalin.sugar.view.popup.SupplyDemandPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供求管理
 */
public class SupplyDemandListAdministrationActivity extends MyBaseActivity implements MySelectionStatePopupWindow.OnSelectionStatePopClickListener, SupplyDemandPopupWindow.OnSupplySeekPopClickListener,
        View.OnClickListener, SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener {

    @BindView(R.id.id_recycler_view_supply_seek_administration)
    RecyclerView mRecyclerViewSupplySeekAdministration;
    @BindView(R.id.id_smart_refresh_layout_supply_seek_administration)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_iv_select_type)
    ImageView mIvSelectType;
    @BindView(R.id.id_tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_tv_select_selection_state)
    TextView mTvSelectSelectionState;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mTvSearch;


    /**
     * Creates the three filter popups, each anchored to its arrow image. initListener calls
     * methods on these popups, so it has to run after this method.
     */
    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSupplySeekAdministration.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewSupplySeekAdministration.setLayoutManager(linearLayoutManager); // 创建管理器 ListView
        mIvSelectType.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandPopupWindow = new SupplyDemandPopupWindow(mActivity, mIvSelectType);
        mIvSelectSelectionState.setImageResource(R.mipmap.icon_arrow_solid_down);
        mySelectionStatePopupWindow = new MySelectionStatePopupWindow(mActivity, mIvSelectSelectionState);
        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);
    }


    @Override
    protected void initTitle() {
        // Passing this as the left listener routes taps on the back image to onClick, which
        // finishes the screen.
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("供求管理").setLeftTextOrImageListener(this);
    }


    @Override
    protected void initData() {

        setSupplyRecyclerAdapter();

    }

    /**
     * Page 0 is requested each time the screen resumes, including the first time. refresh is set
     * after loadData because the reply comes back later through a callback, so the flag is already
     * in place when onResponse reads it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 0;
        loadData();
        refresh = true;
    }

    /**
     * The adapter holds supplyDemandBeanList itself, so onResponse edits that list in place and
     * calls notifyDataSetChanged. A tap passes the id of the post at that position as "supplyId".
     */
    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new SupplyDemandAdministrationRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupplySeekAdministration.setAdapter(supplyRecyclerAdapter);
        supplyRecyclerAdapter.setOnItemClickListener((v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyDemandBeanList.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandAdministrationDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        supplyDemandPopupWindow.setSupplySeekPopClickListener(this);
        mySelectionStatePopupWindow.setSelectionStatePopClickListener(this);
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);


        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is increased before the request. For example, with page 0 shown, the next
                // pull asks for page 1; if that load fails, onError steps page back to 0.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // resetNoMoreData clears the end-of-list state set when a reply reported the last
                // page, so load-more works again after a refresh.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs only when the box becomes empty while a keyword is in use. For
                // example, after a search for "sugar", clearing the box drops the keyword and
                // refreshes the full list. Emptying a box whose keyword was never applied sends no
                // request.
                if (charSequence.length() == 0 && StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * Tell onResponse what to do with the next page: refresh replaces the list (and wins when both
     * are set) and LoadMore appends to it. Both are cleared after each reply.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * page 0 is the first page, as onRefresh and onResume both use it.
     */
    private int page = 0;
    /**
     * Counts the requests sent. A reply to any but the latest is dropped, since its filters or page
     * are no longer the ones asked for.
     */
    private int requests = 0;
    // 搜索时的keyword
    private String keyWord = "";

    SupplyDemandAdministrationRecyclerAdapter supplyRecyclerAdapter;
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();


    /**
     * Every filter is sent on every request, with "" for any filter that is unset or set to 全部.
     * The page size is fixed at 10.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", mClassifyID);
        params.put("title", keyWord);
        params.put("size", "10");
        params.put("page", page + "");
        params.put("district", district);
        params.put("supplyType", supplyType);
        params.put("status", status);

        LogUtils.i(params.toString());
        // For example, two quick filter changes send requests 1 and 2. When reply 1 arrives,
        // requests is already 2, so reply 1 is ignored and the list and flags are left for reply
        // 2.
        final int request = ++requests;
        GetBuilder getBuilder = OkHttpUtils.get();

        // The Authorization header is added only when a token is stored; otherwise the request
        // goes out without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表" + e.toString());
                if (request != requests) {
                    return;
                }
                // A failed load-more leaves the page as it was, so the next one asks for the same
                // page again.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                if (request != requests) {
                    return;
                }
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);

                // Only code "000" counts as success. Any other code leaves the list as it was and
                // is handled as a failed request.
                if ("000".equals(supplyDemandListBean.getCode())) {
                    List<SupplyDemandBean> mList = supplyDemandListBean.getData().getContent();
                    // This rebuilds the adapter if it is missing, so the notifyDataSetChanged
                    // calls below always have one.
                    if (supplyRecyclerAdapter == null) {
                        setSupplyRecyclerAdapter();
                    }
                    // If neither flag is set, the fetched page is parsed but not shown.
                    if (refresh) {
                        supplyDemandBeanList.clear();
                        supplyDemandBeanList.addAll(mList);
                        supplyRecyclerAdapter.notifyDataSetChanged();
                    } else if (LoadMore) {
                        supplyDemandBeanList.addAll(mList);
                        supplyRecyclerAdapter.notifyDataSetChanged();
                    }
                    refresh = false;
                    LoadMore = false;

                    // Both finish calls run whatever started the load, so whichever indicator is
                    // active stops.
                    mSmartRefreshLayout.finishRefresh(true);
                    mSmartRefreshLayout.finishLoadMore(true);
                    // A reply marked last turns load-more off until onRefresh calls
                    // resetNoMoreData.
                    if (supplyDemandListBean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    // A non-success code reuses onError with the same id, so the page rollback,
                    // flag reset and failed-finish calls are the same as for a network error.
                    onError(null, new Exception("code " + supplyDemandListBean.getCode()), id);
                }

            }
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_list_administration;
    }


    @OnClick({R.id.id_tv_search, R.id.id_rl_select_type, R.id.id_rl_select_selection_state, R.id.id_rl_select_classify})
    public void onViewClicked(View view) {
        // The four bound ids are told apart here. Search and category are guarded against double
        // taps; each popup tap either shows the popup below the tapped row or dismisses it if it
        // is already showing.
        switch (view.getId()) {
            case R.id.id_tv_search:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                } else {
                    // The keyword is read from the box only when search is tapped. Typing alone
                    // does not filter; autoRefresh then reloads the list with this keyword through
                    // onRefresh.
                    keyWord = mEtSearch.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        keyWord = "";
                    }
                    page = 1;
                    mSmartRefreshLayout.autoRefresh();

                }
                break;

            case R.id.id_rl_select_selection_state:
                if (!mySelectionStatePopupWindow.isShowing()) {
                    mySelectionStatePopupWindow.show(view, 0, 1);
                } else {
                    mySelectionStatePopupWindow.dismiss();
                }

                break;
            case R.id.id_rl_select_classify:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }

                break;
            case R.id.id_rl_select_type:
                if (!supplyDemandPopupWindow.isShowing()) {
                    supplyDemandPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandPopupWindow.dismiss();
                }

                break;
        }
    }

    private MySelectionStatePopupWindow mySelectionStatePopupWindow;
    private SupplyDemandPopupWindow supplyDemandPopupWindow;
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;

    // 供求那里的区域筛选
    private String areaId = ""; // areaId 区域id，district：地区
    private String district = "";
    private String supplyType = "";
    private String status = "";
    private String mClassifyID = "";

    /**
     * This runs on the main thread, the same thread that touches the flags, page and list
     * everywhere else. Like onResume, it reloads page 0 and replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        page = 0;
        loadData();
        refresh = true;
    }

    /**
     * Maps the picked label to the supplyType code. A label matching none of the three branches
     * keeps the previous code but still updates the shown text and refreshes.
     */
    @Override
    public void OnSupplySeekPopClickListener(String selectedText, String otherText) {
        LogUtils.e("选择状态" + selectedText);
        mTvSelectType.setText(selectedText);
        if ("全部".equals(selectedText)) {
            supplyType = "";
        } else if ("供应".equals(selectedText)) {
            supplyType = "2";
        } else if ("求购".equals(selectedText)) {
            supplyType = "4";
        }
        supplyDemandPopupWindow.dismiss();
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public void onClick(View v) {
        // Only the title's back image registers this listener, so any click here closes the
        // screen.
        finish();
    }

    @Override
    public void OnSelectionStatePopClickListener(String selectedText, String otherText) {
        mTvSelectSelectionState.setText(selectedText);
        if ("全部".equals(selectedText)) {
            status = "";
        } else if ("启用".equals(selectedText)) {
            status = "1";
        } else if ("屏蔽".equals(selectedText)) {
            status = "0";
        }
        mySelectionStatePopupWindow.dismiss();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }


    // 供求分类
    @Override
    public void OnSupplySeekClassifyPopClickListener(String classifyId, String classifyName) {
        mClassifyNameTv.setText(classifyName);
        mClassifyID = classifyId;
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }
}
