/*
 * Shows a searchable, filterable, paged list of supply and demand posts, with an ad banner, a
 * vertical ad list and a notice strip above it. Every filter change, search, pull-to-refresh and
 * EventBus event goes through refresh(), which sets page to 0, re-reads the search box and calls
 * loadData; load-more increments page instead. The response callback in loadData uses the refresh
 * and LoadMore flags to decide whether to replace or append to supplyDemandBeans, then clears both
 * flags and ends the refresh indicators. The filter fields mClassifyID, district, keyWord and
 * supplyType persist across requests, so each reload keeps the other filters' current values.
 */
package com.tellalin.sugar.ui.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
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
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.supply.CircleAdvertisementListRecyclerAdapter;
import com.tellalin.sugar.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.sugar.bus.SupplyRefreshBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.advertisement.AdvertisementBean1;
import com.tellalin.sugar.entity.advertisement.AdvertisementListBean1;
import com.tellalin.sugar.entity.supply.SupplyDemandBean;
import com.tellalin.sugar.entity.supply.SupplyDemandListBean;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandReleaseActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.NoticeUtil;
import com.tellalin.sugar.utlis.SetAdvertisementViewUtil;
import com.tellalin.sugar.view.AutoPollRecyclerView;
import com.tellalin.sugar.view.ClearWriteEditText;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.WrapContentLinearLayoutManager;
import com.tellalin.sugar.view.popup.SupplyDemandClassifyPopupWindow;
import com.tellalin.sugar.view.popup.SupplyDemandPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the three popup callbacks so each filter pick lands here, and View.OnClickListener
 * for the title bar's right text, which opens the release screen.
 */
public class SupplyDemandFragment extends BaseFragment implements
        SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener,
        AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener,
        SupplyDemandPopupWindow.OnSupplySeekPopClickListener,
        View.OnClickListener {

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_recycler_view_demand_supply)
    RecyclerView mRecyclerViewFuelSupplyDemand;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_recycler_view_circle_advertisement_list)
    RecyclerView mRecyclerViewCircleAdvertisementList;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.id_iv_select_type)
    ImageView mIvSelectType;
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mRecyclerViewOldExpressNews;
    /**
     * Kept as a field so the ad-list callback can hide it when the server returns no ads; it is
     * found in initData before that request is sent.
     */
    BannerView bannerView;
    /**
     * Backing list for the supply adapter; the item click handler indexes it by adapter position,
     * so it should only change together with a notifyDataSetChanged call.
     */
    List<SupplyDemandBean> supplyDemandBeans = new ArrayList<SupplyDemandBean>();
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private SupplyDemandPopupWindow supplyDemandPopupWindow;
    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Filters sent with every list request; an empty string is sent when no filter is chosen.
     */
    private String mClassifyID = "";
    private String district = "";
    private String keyWord = "";
    /**
     * Zero-based page index sent to /supply/getList: refresh() sets it to 0, load-more adds 1, and
     * a failed load-more takes the 1 back.
     */
    private int page = 0;//加载页数
    private String supplyType = "";//求购时 ：4 供应时 ：2
    /**
     * Tell onResponse whether to append (LoadMore) or replace (refresh) the list; both are cleared
     * after every response or error, so a response with neither set leaves the list unchanged.
     */
    private boolean LoadMore = false; //上拉加载更多
    private boolean refresh = false; //刷新
    /**
     * Ad items from /ad/getList, kept for setAD.
     */
    private List<AdvertisementBean1> content;

    /**
     * Lets another screen search this list for a keyword. It does nothing until the views are
     * bound; otherwise it fills the search box and starts the layout's refresh, which calls
     * onRefresh and so refresh(), which reads the new text.
     */
    public void setContent(String keyWord) {
        if (mEtSearch != null) {
            mEtSearch.setText(keyWord);
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragmant_layout_supply_demand;
    }

    @Override
    protected void initView() {

        // The supply list uses the project's WrapContentLinearLayoutManager, while the ad list
        // uses the stock one.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewFuelSupplyDemand.setLayoutManager(linearLayoutManager);
        LinearLayoutManager circleAdLayoutManager = new LinearLayoutManager(mActivity);
        circleAdLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCircleAdvertisementList.setLayoutManager(circleAdLayoutManager);
        // The right text opens the release screen through onClick, and the left image is hidden.
        new TitleBuilderView(getContentView()).setMiddleTitleText("供求")
                .setRightText("发布供求")
                .setRightTextListener(this)
                .getLeft_imageview()
                .setVisibility(View.GONE);


        // Each filter popup is created with the arrow icon beside its label, set to the down arrow
        // first.
        mIvSelectType.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandPopupWindow = new SupplyDemandPopupWindow(mActivity, mIvSelectType);

        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);

        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);

    }

    @Override
    protected void initData() {
        // The adapter must exist before the first response arrives; refresh is set true so that
        // response replaces the empty list instead of being ignored.
        setSupplyRecyclerAdapter();
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        refresh = true;
        // Assigned before the ad-list request so its callback can hide the banner.
        bannerView = mView.findViewById(R.id.id_iv_advertisement);
        // Loads the banner ads; refresh() repeats this call on every reload.
        new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2).loadSupplyDemandAdvertisement("6", String.valueOf(Integer.MAX_VALUE));
        loadSupplyDemandAdvertisement();
        loadData();

        setNoticeList();
    }

    private void setNoticeList() {
        NoticeUtil.setNoticeView(mLlOldExpressNews, mRecyclerViewOldExpressNews, mActivity, "2");

    }

    /**
     * 商品适配器
     */
    private void setSupplyRecyclerAdapter() {
        // The click handler passes the tapped post's id as "supplyId" to the details screen.
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
        mRecyclerViewFuelSupplyDemand.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyDemandBeans.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    /**
     * 广告列表
     */

    private void loadSupplyDemandAdvertisement() {

        // Asks for the first 10 ads; only a response code of "000" is used, and an empty list
        // hides the banner instead of filling the ad list.
        Map<String, String> params = new HashMap<String, String>();
        params.put("position", "5");
        params.put("size", "10");
        params.put("page", "0");
        params.put("type", "1");


        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(("/ad/getList")))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告列表" + response);
                        AdvertisementListBean1 bean = JSON.parseObject(response, AdvertisementListBean1.class);

                        if ("000".equals(bean.getCode())) {
                            content = bean.getData().getContent();
                            if (content != null && content.size() > 0) {
                                setAD();
                            } else {
                                bannerView.setVisibility(View.GONE);
                            }

                        }

                    }
                });
    }

    private void setAD() {
        // Each call installs a new adapter over the current content.
        mRecyclerViewCircleAdvertisementList.setAdapter(new CircleAdvertisementListRecyclerAdapter(mActivity, content));

    }

    @Override
    protected void initListener() {

        // Routes each popup's selection to this fragment's callbacks, which update the matching
        // filter and reload.
        supplyDemandPopupWindow.setSupplySeekPopClickListener(this);
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page with the current search text; the LoadMore flag
                // makes onResponse append the results.
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Clears the no-more-data state left by finishLoadMoreWithNoMoreData, so load-more
                // works again after a refresh.
                mSmartRefreshLayout.resetNoMoreData();
                refresh();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search box after a keyword search reloads the unfiltered list
                // without pressing search; keyWord is emptied first so this fires only once per
                // clear.
                if (s.length() == 0 && StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    refresh();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void refresh() {
        // Single path for reloading from page 0 with the current filters and search text, plus the
        // banner.
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        loadData();
        // Looks up the banner view again and reloads its ads along with the list.
        BannerView bannerView = mView.findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2).loadSupplyDemandAdvertisement("6", String.valueOf(Integer.MAX_VALUE));
        refresh = true;
    }

    private void loadData() {
        // Every filter is sent even when empty; size is fixed at 10, status at "1", and page goes
        // as a decimal string.
        Map<String, String> params = new HashMap<>();
        params.put("category", mClassifyID);
        params.put("title", keyWord);
        params.put("size", "10");
        params.put("district", district);
        params.put("page", page + "");
        params.put("supplyType", supplyType);
        params.put("status", "1");
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(("/supply/getList")))
                .params(params);

        // The token is added only when one is stored; the header value is "bearer" followed
        // directly by the token.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("燃料供求列表" + e.toString());
                // Both flags and both indicators are reset, so the next pull or load-more starts
                // from a clean state; a failed load-more asks for the same page again.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);


            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("燃料供求列表" + response);
                SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                List<SupplyDemandBean> content;
                // Any code other than "000" is handled like a network error: undo the page step of
                // a load-more and end both indicators as failed.
                if (!bean.getCode().equals("000")) {
                    if (LoadMore) page--;
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayout.finishRefresh(false);
                    mSmartRefreshLayout.finishLoadMore(false);
                    return;
                }

                content = bean.getData().getContent();

                // Recreates the adapter if it is missing, so the notify calls below have a target.
                if (supplyDemandRecyclerAdapter == null) {
                    setSupplyRecyclerAdapter();
                }

                // Refresh replaces the list and load-more appends: after a refresh that returns 10
                // posts, a load-more of page 1 that returns 10 leaves 20.
                if (refresh) {
                    supplyDemandBeans.clear();
                    supplyDemandBeans.addAll(content);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    supplyDemandBeans.addAll(content);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }

                refresh = false;
                LoadMore = false;
                // Both indicators are finished, ending whichever one started this request.
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);

                // On the last page, load-more stays disabled until the next pull-to-refresh calls
                // resetNoMoreData.
                if (bean.getData().isLast()) {  //判断是否是最后一页
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.id_rl_select_type, R.id.id_rl_select_area, R.id.id_rl_select_classify})
    public void onViewClicked(View view) {

        // Search, area and classify clicks are ignored when NoDoubleClickUtils reports a double
        // click; the type popup toggle has no such check.
        switch (view.getId()) {
            case R.id.iv_search:
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                // An empty search box shows a toast and sends nothing; clearing an active search
                // is handled by the TextWatcher instead.
                keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }

                refresh();
                break;
            case R.id.id_rl_select_type:// 供求
                // Each filter row toggles its popup: a tap shows it and a second tap dismisses it.
                if (!supplyDemandPopupWindow.isShowing()) {
                    supplyDemandPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area: // 地区
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }

                break;

            case R.id.id_rl_select_classify: // 类型
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        // The onEvent subscriber below relies on this returning true.
        return true;
    }

    /**
     * 供求刷新接受到消息后刷新页面
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        // Reloads whenever a SupplyRefreshBus event is posted; POSTING runs refresh() on the
        // thread that posted the event.
        refresh();
    }


    @Override
    public void OnSupplySeekPopClickListener(String seek, String isSeek) {

        LogUtils.e("选择状态" + seek);
        mTvSelectType.setText(seek);
        // Maps the chosen label to the server's supplyType: "全部" (all) sends empty, "供应" (supply)
        // sends 2 and "求购" (purchase) sends 4. Any other label keeps the previous value, although
        // the label text still changes.
        if ("全部".equals(seek)) {
            supplyType = "";
        } else if ("供应".equals(seek)) {
            supplyType = "2";
        } else if ("求购".equals(seek)) {
            supplyType = "4";
        }
        supplyDemandPopupWindow.dismiss();
        refresh();
    }

    @Override
    public void OnLinkageMenuClickListener(String cityCode, String cityName) {
        // The city name, not cityCode, is sent as district; "全国" clears the area filter.
        mAreaNameTv.setText(cityName);
        this.district = cityName;
        if ("全国".equals(district)) {
            district = "";
        }
        page = 0;
        refresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnSupplySeekClassifyPopClickListener(String classifyId, String classifyName) {
        // The label shows the name, while the id becomes the category filter.
        mClassifyNameTv.setText(classifyName);
        this.mClassifyID = classifyId;
        page = 0;
        refresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {

        // Opening the release screen needs both checks to pass; either one returning false stops
        // here.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
            return;
        }
        UiManager.startActivity(mActivity, SupplyDemandReleaseActivity.class);
    }
}
