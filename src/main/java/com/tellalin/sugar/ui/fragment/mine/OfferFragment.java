/*
 * Shows quotes from /price/getList as a paged list that can be filtered by category, with
 * pull-to-refresh and load-more. A classify ListView and a category dialog both change the filter.
 * initData builds the row adapter, fetches the root categories, and loads page 0. Later loads come
 * from the refresh layout, which a category choice triggers through autoRefresh. loadData shares
 * the page counter, the refresh and LoadMore flags and the category with its callback, and fills
 * offerList in place. Tapping a row passes several checks, then fetches the detail URL and opens
 * OfferDetailsActivity, shows a toast, or opens a permission dialog, depending on the returned
 * code.
 */
package com.tellalin.sugar.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.MainActivity;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.offer.OfferRecyclerAdapter;
import com.tellalin.sugar.adapter.offer.PriceClassifyAdapter;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.classification.AllClassificationBean;
import com.tellalin.sugar.entity.classification.AllClassificationContentBean;
import com.tellalin.sugar.entity.offer.OfferBean;
import com.tellalin.sugar.entity.offer.OfferListBean;
import com.tellalin.sugar.ui.activity.information.OfferDetailsActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.SetViewPermissionDialogUtils;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.WrapContentLinearLayoutManager;
import com.tellalin.sugar.view.dialog.OfferClassDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 报价
 */
public class OfferFragment extends BaseFragment {

    @BindView(R.id.id_lv_price_classify)
    ListView mLvPriceClassify;
    @BindView(R.id.id_tv_select_offer_classify)
    TextView mTvSelectOfferClassify;
    @BindView(R.id.id_iv_select_offer_classify)
    ImageView mIvSelectOfferClassify;
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayoutOffer;

    /**
     * True while a load-more is in flight; the callback steps page back if that request fails or
     * returns a non-000 code.
     */
    boolean LoadMore = false;
    /**
     * True while a page-0 load is in flight; it makes the callback clear offerList before
     * appending.
     */
    boolean refresh = false;
    /**
     * Zero-based page sent with each list request; onLoadMore increments it first, so the second
     * batch of ten asks for page 1.
     */
    private int page = 0;
    /**
     * Category id sent with every list request; it starts empty, the same id given to the
     * prepended 全部 entry.
     */
    private String category = "";
    /**
     * Passed to OfferRecyclerAdapter at construction; loadData edits it in place and then calls
     * notifyDataSetChanged, and getOfferDetails indexes it by row position.
     */
    private List<OfferBean> offerList = new ArrayList<>();
    private OfferRecyclerAdapter offerRecyclerAdapter;
    /**
     * Passed to PriceClassifyAdapter; getClassify refills it in place, and the ListView click
     * listener indexes it by position.
     */
    private List<AllClassificationContentBean> classifyList = new ArrayList<>();
    private PriceClassifyAdapter priceClassifyAdapter;
    /**
     * Created on the first header tap and reused afterwards, so its listener is set only once.
     */
    private OfferClassDialog offerClassDialog;

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_offer;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The fragment's title bar shows only the title; its left image is hidden.
        new TitleBuilderView(getContentView())
                .setMiddleTitleText("报价")
                .getLeft_imageview()
                .setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOffer.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewOffer.setLayoutManager(layoutManager);
        mIvSelectOfferClassify.setImageResource(R.mipmap.icon_arrow_solid_down);
        priceClassifyAdapter = new PriceClassifyAdapter(mActivity, classifyList);
        mLvPriceClassify.setAdapter(priceClassifyAdapter);
    }

    @Override
    protected void initData() {
        // The adapter is created before loadData, because loadData's callback calls
        // notifyDataSetChanged on it.
        setOfferRecyclerAdapter();
        getClassify();
        page = 0;
        refresh = true;
        loadData();
    }

    private void setOfferRecyclerAdapter() {
        offerRecyclerAdapter = new OfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        offerRecyclerAdapter.setOnItemClickListener((view, pos) -> {
            // The checks run in order: MainActivity's tips dialog, the login check, then the
            // double-tap filter; any one that returns blocks the detail request. The cast requires
            // the fragment to be hosted by MainActivity.
            if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
            if (NoDoubleClickUtils.isDoubleClick()) return;
            getOfferDetails(pos);
        });
    }

    /**
     * 报价一级分类
     */
    private void getClassify() {
        HashMap<String, String> params = new HashMap<>();
        params.put("module", "1");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        // A response without data or content leaves the existing categories and
                        // selection untouched.
                        if (bean.getData() == null || bean.getData().getContent() == null) {
                            return;
                        }
                        // Prepends a 全部 entry with an empty id, so picking position 0 sets
                        // category back to its starting value.
                        AllClassificationContentBean all = new AllClassificationContentBean();
                        all.setId("");
                        all.setCategoryName("全部");
                        classifyList.clear();
                        classifyList.add(all);
                        classifyList.addAll(bean.getData().getContent());
                        // Marks the prepended 全部 entry as selected after the list is rebuilt.
                        priceClassifyAdapter.setSelectedPosition(0);
                        priceClassifyAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("status", "1");
        params.put("size", "10");
        params.put("page", "" + page);
        params.put("title", "");
        GetBuilder builder = OkHttpUtils.get();
        // The Authorization header is added only when a token exists, so the list can also be
        // requested without one.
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
                        // A failed load-more asks for the same page again next time.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutOffer.finishRefresh(false);
                        mSmartRefreshLayoutOffer.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);
                        OfferListBean offerListBean = JSON.parseObject(response, OfferListBean.class);
                        // A non-000 code is handled like a network error: load-more steps page
                        // back, both spinners finish as failed, and offerList is left as it was.
                        if (!"000".equals(offerListBean.getCode())) {
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutOffer.finishRefresh(false);
                            mSmartRefreshLayoutOffer.finishLoadMore(false);
                            return;
                        }
                        List<OfferBean> offerBeanList = offerListBean.getData().getContent();
                        // A refresh clears offerList before appending, so page 0 replaces the
                        // list, while load-more only appends, giving 20 rows after two full pages.
                        if (refresh) {
                            offerList.clear();
                        }
                        if (offerBeanList != null) {
                            offerList.addAll(offerBeanList);
                        }
                        offerRecyclerAdapter.notifyDataSetChanged();
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutOffer.finishRefresh(true);
                        mSmartRefreshLayoutOffer.finishLoadMore(true);
                        // Comparing with Boolean.TRUE treats a null last flag as not last instead
                        // of throwing during unboxing.
                        if (Boolean.TRUE.equals(offerListBean.getData().getLast())) {
                            mSmartRefreshLayoutOffer.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * 获取报价详情
     */
    private void getOfferDetails(final int pos) {
        // offerBean is final and captured, so the callback uses the tapped row even if offerList
        // changes before the response arrives.
        final OfferBean offerBean = offerList.get(pos);
        HashMap<String, String> params = new HashMap<>();
        params.put("priceId", offerBean.getId());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            Bundle bundle = new Bundle();
                            // The detail page URL is the data string of the response.
                            bundle.putString("url", baseBean.getData());
                            bundle.putString("detailsId", offerBean.getId());
                            // Concatenating with an empty string turns whatever getCategory
                            // returns into a String for the bundle.
                            bundle.putString("category", offerBean.getCategory() + "");
                            bundle.putString("shareDesc", offerBean.getShareContent());
                            bundle.putString("shareTitle", offerBean.getShareTitle());
                            bundle.putString("shareUrl", offerBean.getShareUrl());
                            UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                        } else if ("999".equals(baseBean.getCode())) {
                            ToastUtil.showShort(baseBean.getMessage());
                        } else {
                            SetViewPermissionDialogUtils dialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            dialogUtils.setOfferViewPermissionDialog(baseBean, offerBean);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Picking a classify entry updates the highlight, the filter and the header text, then
        // autoRefresh reaches onRefresh, which reloads from page 0 with the new category.
        mLvPriceClassify.setOnItemClickListener((parent, view, position, id) -> {
            priceClassifyAdapter.setSelectedPosition(position);
            priceClassifyAdapter.notifyDataSetChanged();
            category = classifyList.get(position).getId();
            mTvSelectOfferClassify.setText(classifyList.get(position).getCategoryName());
            mSmartRefreshLayoutOffer.autoRefresh();
        });
        mSmartRefreshLayoutOffer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the callback undoes this if the
                // request fails.
                page++;
                LoadMore = true;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a no-more-data state from an earlier last page before page 0 is reloaded.
                mSmartRefreshLayoutOffer.resetNoMoreData();
                page = 0;
                refresh = true;
                loadData();
            }
        });
    }

    @OnClick(R.id.id_rl_select_offer_classify)
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (offerClassDialog == null) {
            offerClassDialog = new OfferClassDialog(mActivity);
            offerClassDialog.setOfferClassDialogClickListener((type, typeName) -> {
                // A dialog choice follows the same path as a ListView pick but leaves the ListView
                // highlight where it was.
                category = type;
                mTvSelectOfferClassify.setText(typeName);
                mSmartRefreshLayoutOffer.autoRefresh();
            });
        }
        offerClassDialog.show();
    }
}
