/*
 * Shows a paged, filterable list of offers and opens the detail screen for a tapped one. loadData
 * sends a GET to /price/getList with the current category, status, keyword and page. Its callback
 * then either replaces offerList (when refresh is set) or appends to it (when LoadMore is set),
 * and tells the adapter and the SmartRefreshLayout. After the first load, reloads go through the
 * refresh layout: the search button, both filter popups and OfferRefreshBus events call
 * autoRefresh, whose onRefresh resets page and calls loadData. Tapping an item checks login,
 * fetches the offer's detail URL from /price/getDetail and passes it, with the row's share fields,
 * to OfferAdministrationDetailsActivity.
 */
package com.tellalin.sugar.ui.activity.information;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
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
import com.tellalin.sugar.adapter.offer.OfferAdministrationRecyclerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.OfferRefreshBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.offer.OfferBean;
import com.tellalin.sugar.entity.offer.OfferListBean;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.SetViewPermissionDialogUtils;
import com.tellalin.sugar.utlis.TextAnimation;
import com.tellalin.sugar.view.ClearWriteEditText;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.WrapContentLinearLayoutManager;
import com.tellalin.sugar.view.popup.MyOfferClassifyPopupWindow;
import com.tellalin.sugar.view.popup.MySelectionStatePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报价管理
 */
public class OfferListAdministrationActivity extends MyBaseActivity implements View.OnClickListener,
        MySelectionStatePopupWindow.OnSelectionStatePopClickListener, MyOfferClassifyPopupWindow.OnOfferClassifyPopClickListener {

    /**
     * These view fields are filled in by OfferListAdministrationActivity_ViewBinding, and its
     * unbind sets them back to null.
     */
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mTvSearch;
    @BindView(R.id.id_tv_select_offer_classify)
    TextView mTvSelectOfferClassify;
    @BindView(R.id.id_iv_select_offer_classify)
    ImageView mIvSelectOfferClassify;
    @BindView(R.id.id_tv_select_selection_state)
    TextView mTvSelectSelectionState;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_recycler_view_offer_administration)
    RecyclerView mRecyclerViewOfferAdministration;
    @BindView(R.id.id_smart_refresh_layout_offer_administration)
    SmartRefreshLayout mSmartRefreshLayoutOfferAdministration;
    private TitleBuilderView mTitleView;


    /**
     * Set just after loadData() starts a load-more request and cleared by both callbacks; the
     * response handler appends rows only while it is true, so the code relies on the response
     * arriving after this assignment.
     */
    boolean LoadMore = false;
    /**
     * Works like LoadMore, but for a refresh: while true, the response replaces offerList instead
     * of appending to it.
     */
    boolean refresh = false;
    /**
     * Status filter sent as the status param: empty for 全部, 1 for 启用 and 0 for 屏蔽, as set by
     * OnSelectionStatePopClickListener.
     */
    String status = "";
    /**
     * Title filter sent as the title param; only the search button updates it, so typing without
     * pressing search leaves the list unchanged.
     */
    private String keyWord = "";
    /**
     * Pages count from 0: refresh and search reset to 0, and load-more adds one (taken back if it
     * fails), so after two load-mores page is 2.
     */
    private int page = 0;
    /**
     * Rows shown by the adapter; they are changed in place, each change is followed by
     * notifyDataSetChanged, and rows are read back by position when an item is tapped.
     */
    private List<OfferBean> offerList = new ArrayList<>();
    private OfferAdministrationRecyclerAdapter offerAdministrationRecyclerAdapter;
    private String selectionState;
    /**
     * Category filter sent as the category param; it holds the id chosen in the classify popup and
     * is empty until one is chosen.
     */
    private String category = "";
    MySelectionStatePopupWindow mySelectionStatePopupWindow;
    MyOfferClassifyPopupWindow myOfferClassifyPopupWindow;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_list_administration;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOfferAdministration.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewOfferAdministration.setLayoutManager(layoutManager);
        mTitleView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价")
                .setLeftTextOrImageListener(this);
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8f, 1.2f, 11, 2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.red_ec1010));
        //选择状态
        mIvSelectSelectionState.setImageResource(R.mipmap.icon_arrow_solid_down);
        // Each popup gets its arrow ImageView; both popups must exist before initListener sets
        // their listeners.
        mySelectionStatePopupWindow = new MySelectionStatePopupWindow(mActivity, mIvSelectSelectionState);
        //选择报价分类
        mIvSelectOfferClassify.setImageResource(R.mipmap.icon_arrow_solid_down);
        myOfferClassifyPopupWindow = new MyOfferClassifyPopupWindow(mActivity, mIvSelectOfferClassify);
    }

    @Override
    protected void initData() {

        setOfferAdministrationRecyclerAdapter();

    }

    /**
     * Builds the adapter on offerList and wires up item taps; initData calls it, and loadData's
     * response calls it again if the adapter is still null.
     */
    private void setOfferAdministrationRecyclerAdapter() {
        offerAdministrationRecyclerAdapter = new OfferAdministrationRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOfferAdministration.setAdapter(offerAdministrationRecyclerAdapter);
        offerAdministrationRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("priceId", offerList.get(position).getId() + "");
                // A tap goes no further unless the login check passes.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                getOfferDetails(position);
            }
        });
    }

    //获取报价详情
    private void getOfferDetails(int position) {
        // The row is taken now for the request and for the permission dialog; the success branch
        // reads offerList at the same position again when the response arrives.
        OfferBean offerBean = offerList.get(position);
        String priceId = offerBean.getId() + "";
        HashMap<String,String> params = new HashMap<>();
        params.put("priceId", priceId);
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The token is sent only when one is stored, as the word bearer followed directly by
            // the token.
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, and no screen opens.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // With code 000, the data field is passed under url, together with the
                        // row's category, share title, text, link, id and status.
                        if ("000".equals(baseBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", baseBean.getData());
                            bundle.putString("category", offerList.get(position).getCategory() + "");
                            bundle.putString("shareDesc", offerList.get(position).getShareContent() + "");
                            bundle.putString("shareTitle", offerList.get(position).getShareTitle() + "");
                            bundle.putString("shareUrl", offerList.get(position).getShareUrl() + "");
                            bundle.putString("priceId", offerList.get(position).getId() + "");
                            bundle.putInt("status", offerList.get(position).getStatus());
                            UiManager.startActivity(mActivity, OfferAdministrationDetailsActivity.class, bundle);
                        } else {
                            // Any other code sends the response and the row taken at the start to
                            // SetViewPermissionDialogUtils.
                            SetViewPermissionDialogUtils utils = new SetViewPermissionDialogUtils(mActivity);
                            utils.setOfferViewPermissionDialog(baseBean, offerBean);

                        }
                    }
                });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {
        // Needs initView to have built both popups first.
        mySelectionStatePopupWindow.setSelectionStatePopClickListener(this);
        myOfferClassifyPopupWindow.setOfferClassifyPopClickListener(this);
        mSmartRefreshLayoutOfferAdministration.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request so that loadData sends the next page; onError
                // lowers it again if the request fails.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData();
                refresh = true;
            }
        });
        // The first load at startup calls loadData directly rather than autoRefresh, using the
        // same refresh flag as a pull-to-refresh.
        page = 0;
        loadData();
        refresh = true;
    }

    private void loadData() {
        // Every request sends all five params, including empty strings; size is fixed at 10 and
        // page is the zero-based counter.
        HashMap<String,String> params = new HashMap<>();
        params.put("category",category);
        params.put("status", status);
        params.put("size", "10");
        params.put("page", "" + page);
        params.put("title", keyWord);
        LogUtils.i(params.toString());
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        // A failed load-more is asked for again on the next one.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        // Both finish calls are made whichever action was running, and false marks
                        // the attempt as failed.
                        mSmartRefreshLayoutOfferAdministration.finishRefresh(false);
                        mSmartRefreshLayoutOfferAdministration.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);
                        OfferListBean offerListBean = JSON.parseObject(response, OfferListBean.class);
                        // Only code 000 changes the list; other codes leave it as it was and
                        // end the request as an error does.
                        if ("000".equals(offerListBean.getCode())) {
                            List<OfferBean> offerBeanList = offerListBean.getData().getContent();
                            // Recreates the adapter if it is missing, so the notify calls below
                            // have an adapter to work on.
                            if (offerAdministrationRecyclerAdapter == null) {
                                setOfferAdministrationRecyclerAdapter();
                            }
                            // With refresh set, the new page replaces the list: a search that
                            // returns 7 rows while 20 are shown leaves 7.
                            if (refresh) {
                                offerList.clear();
                                offerList.addAll(offerBeanList);
                                offerAdministrationRecyclerAdapter.notifyDataSetChanged();
                            }

                            // With LoadMore set, rows are appended: 10 rows shown plus a page of
                            // 10 gives 20.
                            if (LoadMore) {

                                offerList.addAll(offerBeanList);
                                offerAdministrationRecyclerAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutOfferAdministration.finishRefresh(true);
                            mSmartRefreshLayoutOfferAdministration.finishLoadMore(true);
                            // When the response marks this page as the last, load-more is switched
                            // off so no further page is requested.
                            if (offerListBean.getData().getLast()) {
                                mSmartRefreshLayoutOfferAdministration.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Routing through onError also takes back the page increment of a
                            // failed load-more.
                            onError(null, new IllegalStateException(response), id);
                        }
                    }
                });
    }

    @Override
    protected void initTitle() {

    }

    @OnClick({R.id.id_tv_search, R.id.id_rl_select_offer_classify, R.id.id_rl_select_selection_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_search:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The keyword is read only here; an empty box gives an empty title filter.
                keyWord = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                page = 0;
                // autoRefresh runs onRefresh, which sets page to 0 again and reloads with the new
                // keyword.
                mSmartRefreshLayoutOfferAdministration.autoRefresh();
                break;
            case R.id.id_rl_select_offer_classify://选择分类
                // A second tap on the same bar closes its popup.
                if (!myOfferClassifyPopupWindow.isShowing()) {
                    myOfferClassifyPopupWindow.show(view, 0, 1);
                } else {
                    myOfferClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_selection_state://选择状态
                if (!mySelectionStatePopupWindow.isShowing()) {
                    mySelectionStatePopupWindow.show(view, 0, 1);
                } else {
                    mySelectionStatePopupWindow.dismiss();
                }

                break;


        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // The activity is the title bar's left listener, so only the back image is handled,
            // and it closes the screen.
            case R.id.title_left_imageview:
                finish();
                break;
            default:
        }
    }

    @Override
    public void OnSelectionStatePopClickListener(String name, String id) {
        LogUtils.e("选择状态" + name);
        mTvSelectSelectionState.setText(name);
        if ("全部".equals(name)) {
            status = "";
        } else if ("启用".equals(name)) {
            status = "1";
        } else if ("屏蔽".equals(name)) {
            status = "0";
        }
        mySelectionStatePopupWindow.dismiss();
        mSmartRefreshLayoutOfferAdministration.autoRefresh();
    }

    @Override
    public void OnOfferClassifyPopClickListener(String id, String name) {
        mTvSelectOfferClassify.setText(name);
        category = id;
        myOfferClassifyPopupWindow.dismiss();
        mSmartRefreshLayoutOfferAdministration.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferRefreshBus refresh) {
        mSmartRefreshLayoutOfferAdministration.autoRefresh();
    }
}
