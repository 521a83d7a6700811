/*
 * Builds the home tab: a dismissible ad banner, a horizontal strip of recommended companies, lists
 * of futures, supply/demand posts and latest price offers, and a scrolling notice bar. initView
 * sets up the layout managers and the ad-close dialog. initData then loads the banner, attaches
 * the supply and offer adapters to lists the fragment owns, and fires the four list requests
 * through loadData, which pull-to-refresh repeats. Each request is an asynchronous GET whose
 * callback parses JSON and either refills a list or hides that section's clMore layout when the
 * list is empty. Taps first pass the host activity's showTipsDialog check before opening a screen
 * or posting a tab-switch event.
 */
package com.tellalin.sugar.ui.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.MainActivity;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.ImageAdapter;
import com.tellalin.sugar.adapter.businesscard.HomeCompanyAdapter;
import com.tellalin.sugar.adapter.offer.FutureListAdapter;
import com.tellalin.sugar.adapter.offer.HomeOfferRecyclerAdapter;
import com.tellalin.sugar.adapter.supply.HomeSupplyDemandRecyclerAdapter;
import com.tellalin.sugar.bus.MinaSwitchFragmentBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.FutureListBean;
import com.tellalin.sugar.entity.advertisement.AdvertisementBean;
import com.tellalin.sugar.entity.advertisement.AdvertisementListBean;
import com.tellalin.sugar.entity.businesscard.PowerfulEnterpriseListBean;
import com.tellalin.sugar.entity.offer.LikeOfferBean;
import com.tellalin.sugar.entity.offer.OfferBean;
import com.tellalin.sugar.entity.supply.SupplyDemandBean;
import com.tellalin.sugar.entity.supply.SupplyDemandRecommendBean;
import com.tellalin.sugar.ui.activity.businesscard.BusinessCardListActivity;
import com.tellalin.sugar.ui.activity.businesscard.RecommendCompanyActivity;
import com.tellalin.sugar.ui.activity.businesscard.RecommendCompanyDetailActivity;
import com.tellalin.sugar.ui.activity.information.FutureActivity;
import com.tellalin.sugar.ui.activity.information.InformationListActivity;
import com.tellalin.sugar.ui.activity.information.OfferDetailsActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.sugar.ui.activity.video.VideoActivity;
import com.tellalin.sugar.utlis.AdClickUitls;
import com.tellalin.sugar.utlis.CallPhoneUtils;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.NoticeUtil;
import com.tellalin.sugar.utlis.SetViewPermissionDialogUtils;
import com.tellalin.sugar.utlis.SharedPreferencesHelper;
import com.tellalin.sugar.view.AutoPollRecyclerView;
import com.tellalin.sugar.view.RecyclerViewSlidingBar;
import com.tellalin.sugar.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment {

    /**
     * Horizontal company strip; its scroll position drives rlvCompanyBar, which initView binds to
     * it.
     */
    @BindView(R.id.rlv_company)
    RecyclerView rlvCompany;

    @BindView(R.id.rlv_company_bar)
    RecyclerViewSlidingBar rlvCompanyBar;

    @BindView(R.id.rlv_market)
    RecyclerView rlvMarket;

    /**
     * Container of the ad banner. It is hidden when the user dismisses the ad, while a dismissal
     * is still within its block period, or when the ad request returns no items.
     */
    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;

    /**
     * A pull on this layout reruns loadData. Only the supply and offer callbacks call
     * finishRefresh, so the company and futures requests never end the refresh spinner.
     */
    @BindView(R.id.id_smart_refresh_layout_home_page)
    SmartRefreshLayout mSmartRefreshLayoutHomePage;

    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;//最新资讯

    /**
     * Passed together with mLlOldExpressNews to NoticeUtil in setNoticeList. This class only hands
     * it over and never fills it itself.
     */
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mRecyclerViewOldExpressNews;

    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewSupply;

    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;

    @BindView(R.id.mBanner)
    Banner mBanner;

    @BindView(R.id.id_tv_close)
    TextView id_tv_close;//关闭广告位

    /**
     * Shown only when the system config enables the video module, and also handled as a click
     * target in onClick.
     */
    @BindView(R.id.ll_video)
    View ll_video;

    /**
     * Hidden when the company request succeeds with no items. This class only ever hides these
     * clMore layouts and never shows them again.
     */
    @BindView(R.id.clMoreCompany)
    ConstraintLayout clMoreCompany;

    @BindView(R.id.clMoreMarket)
    ConstraintLayout clMoreMarket;

    @BindView(R.id.clMoreSupply)
    ConstraintLayout clMoreSupply;

    @BindView(R.id.clMoreOffer)
    ConstraintLayout clMoreOffer;

    private HomeCompanyAdapter companyAdapter;

    private FutureListAdapter futureListAdapter;

    private HomeSupplyDemandRecyclerAdapter supplyRecyclerAdapter;

    /**
     * This same list instance is given to the supply adapter and is refilled in place (clear, then
     * addAll, then notifyDataSetChanged). The click handler reads ids from it by adapter position,
     * so it must stay in the same order as the displayed rows.
     */
    private final List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();

    private HomeOfferRecyclerAdapter offerRecyclerAdapter;

    /**
     * Refilled in place like the supply list. getOfferDetails indexes it by the clicked position,
     * both before and after the network call.
     */
    private final List<OfferBean> offerList = new ArrayList<>();

    /**
     * Both keys are assigned only in homePageAdvertisement, under the same config condition that
     * makes the close button visible in initView. Until then they are null.
     */
    private String keyPosition, keyTime;  //取值位置,存储本地时间的 key

    /**
     * The fragment reads no arguments.
     */
    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_home_page;
    }

    @Override
    protected void initView() {
        // The company strip scrolls sideways, while the market list below uses a default vertical
        // manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rlvCompany.setLayoutManager(linearLayoutManager);
        companyAdapter = new HomeCompanyAdapter();
        rlvCompany.setAdapter(companyAdapter);
        // The sliding bar is attached after the adapter is set, so it tracks the list's real
        // content.
        rlvCompanyBar.bindRecyclerView(rlvCompany);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
        rlvMarket.setLayoutManager(linearLayoutManager2);
        futureListAdapter = new FutureListAdapter();
        rlvMarket.setAdapter(futureListAdapter);

        // The supply and offer lists each get their own manager instance because a RecyclerView
        // layout manager can be attached to only one RecyclerView.
        WrapContentLinearLayoutManager layoutManagerSupply = new WrapContentLinearLayoutManager(mActivity);
        layoutManagerSupply.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSupply.setLayoutManager(layoutManagerSupply);

        WrapContentLinearLayoutManager layoutManagerV = new WrapContentLinearLayoutManager(mActivity);
        layoutManagerV.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(layoutManagerV);

        // The video entry's visibility is read once from the system config when the view is
        // created. With no config (its request failed at launch) the entry and the close button
        // stay hidden, and the home ad shows.
        if (JGApplication.getConfigSystem() != null && JGApplication.getConfigSystem().getData().isVideoModule()) {
            ll_video.setVisibility(View.VISIBLE);
        } else {
            ll_video.setVisibility(View.GONE);
        }

        // The close button appears only under the ad-block switch. That is the same condition
        // under which homePageAdvertisement sets the keys and checks whether a dismissal has
        // expired.
        if (JGApplication.getConfigSystem() != null && JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            id_tv_close.setVisibility(View.VISIBLE);
        } else {
            id_tv_close.setVisibility(View.GONE);
        }

        id_tv_close.setOnClickListener(v -> {
            //确认后x掉广告位并记录关闭时间
            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            generalDialog.setContentTxt("是否关闭广告。");
            generalDialog.setYesTxt("确定");
            generalDialog.setCureTxt("取消");
            generalDialog.setOnSureButtonClickListener(dialog -> {
                dialog.dismiss();
                // homePageAdvertisement reads this flag and timestamp on a later load to decide
                // whether the block period has passed.
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                mConstraintLayout.setVisibility(View.GONE);
            });
            // Cancelling stores nothing, so the banner stays and reappears on the next load.
            generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
            generalDialog.show();
        });
    }

    @Override
    protected void initData() {
        // The banner is requested first. The supply and offer adapters are attached before
        // loadData so that its callbacks find non-null adapters and bound lists.
        homePageAdvertisement();
        setSupplyRecyclerAdapter();
        setOfferRecyclerAdapter();
        loadData();
        setNoticeList();
    }

    //首页广告位
    private List<AdvertisementBean> content;

    /**
     * Banner image URLs, built in the same order as content. Banner position i therefore maps to
     * content.get(i) in onBannerClick.
     */
    ArrayList<String> imageList;

    /**
     * With the ad-block switch on, this first decides whether a previous dismissal still hides the
     * banner. If so, it returns before any request. Otherwise it requests the ads and fills the
     * banner.
     */
    private void homePageAdvertisement() {

        if (JGApplication.getConfigSystem() != null && JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            keyPosition = "7Position";
            keyTime = "7Time";
            // This reads the literal "7Position", which is the same value just stored in
            // keyPosition.
            boolean bannerView = SharedPreferencesHelper.getBannerView("7Position");
            if (bannerView) {
                //x掉了广告位时，距保存的时间超过配置的屏蔽天数（默认3天），让广告重新显示出来。
                long bannerViewTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                long timeMillis = System.currentTimeMillis();
                // Elapsed milliseconds are turned into fractional days. For example, a dismissal
                // 90 hours ago gives 324,000,000 ms, which is 3.75 days, while 48 hours gives 2.0
                // days.
                float t = (float) (timeMillis - bannerViewTime) / 1000 / 60 / 60 / 24;
                int adBlockDays = JGApplication.getConfigSystem().getData().getAdBlockDays();
                // A configured value of 0 is treated as unset and becomes 3 days.
                adBlockDays = adBlockDays == 0 ? 3 : adBlockDays;
                // The comparison is strict: with 3 block days, 3.75 clears the flag and falls
                // through to the request, but 2.0 (or exactly 3.0) hides the banner and returns.
                if (t > adBlockDays) {
                    // Only the flag is reset here; the old timestamp stays. The request below then
                    // reloads the ad content.
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);
                } else {
                    mConstraintLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                mConstraintLayout.setVisibility(View.VISIBLE);
            }
        }

        HashMap<String, String> paramsMap = new HashMap<>();
        // "7" is the same value used as the prefix of the preference keys and as the id passed in
        // setNoticeList. Page "0" and size "10" select the requested slice.
        paramsMap.put("position", "7");
        paramsMap.put("size", "10");
        paramsMap.put("page", "0");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(paramsMap)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the error is only logged, and the banner container keeps whatever
                // visibility it already has.
                LogUtils.i("首页广告" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("首页广告" + response);
                AdvertisementListBean advertisementListBean = JSON.parseObject(response, AdvertisementListBean.class);
                // A reply with any code other than "000" changes nothing on screen.
                if ("000".equals(advertisementListBean.getCode())) {
                    content = advertisementListBean.getData().getContent();
                    // A null or empty ad list hides the whole banner container instead of showing
                    // an empty carousel.
                    if (content != null && content.size() > 0) {
                        setHomePageAdvertisement();
                    } else {
                        mConstraintLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Copies each ad's picture into imageList in content order, which keeps banner positions
     * aligned with content indexes.
     */
    private void setHomePageAdvertisement() {
        imageList = new ArrayList<>();
        for (AdvertisementBean advertisementBean :
                content) {
            imageList.add(advertisementBean.getPic());
        }
        setBannerAdapter(imageList);
    }

    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new HomeSupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        // The handler reads the id from the list at the clicked position and passes it as
        // "supplyId".
        supplyRecyclerAdapter.setOnItemClickListener((view, pos) -> {
            // When showTipsDialog returns true, the tap is dropped. The cast requires the host
            // activity to be MainActivity.
            if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
            // A second tap arriving within NoDoubleClickUtils' window is ignored, so only one
            // detail screen opens.
            if (NoDoubleClickUtils.isDoubleClick()) return;
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyDemandBeanList.get(pos).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    private void setOfferRecyclerAdapter() {
        offerRecyclerAdapter = new HomeOfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        // Offer taps pass three guards in order (tips dialog, then a login check that stops when
        // it returns false, then double-click), and then fetch the detail before opening any
        // screen.
        offerRecyclerAdapter.setOnItemClickListener((view, pos) -> {
            if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
            if (NoDoubleClickUtils.isDoubleClick()) return;
            getOfferDetails(pos);
        });
    }

    /**
     * 获取报价详情
     */
    private void getOfferDetails(final int pos) {
        // The bean is captured before the request so the permission dialog receives the offer that
        // was tapped. The success branch reads the same position from offerList again.
        final OfferBean offerBean = offerList.get(pos);
        HashMap<String, String> params = new HashMap<>();
        params.put("priceId", offerBean.getId());
        // The access token is sent as an Authorization header, prefixed with "bearer".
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
                        // There are three outcomes. "000" means data holds the detail URL and
                        // opens OfferDetailsActivity. "999" shows the server message as a toast.
                        // Any other code passes the whole response and the offer to the
                        // view-permission dialog.
                        if ("000".equals(baseBean.getCode())) {
                            String url = baseBean.getData();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("detailsId", offerList.get(pos).getId());
                            // Appending "" turns the category value into a string for the bundle.
                            bundle.putString("category", offerList.get(pos).getCategory() + "");
                            bundle.putString("shareDesc", offerList.get(pos).getShareContent());
                            bundle.putString("shareTitle", offerList.get(pos).getShareTitle());
                            bundle.putString("shareUrl", offerList.get(pos).getShareUrl());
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


    /**
     * 初始化Banner
     */
    private void setBannerAdapter(ArrayList<String> list) {
        //设置广告位适配器
        mBanner.addBannerLifecycleObserver(getLifecycleActivity())//添加生命周期观察者
                .setAdapter(new ImageAdapter(list))
                .setBannerRound(10)
                .setIndicator(new CircleIndicator(getLifecycleActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(30))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#999999"));//设置未选中指示器颜色

        // The banner reports only a position, and onBannerClick maps it back to the ad through
        // content.
        mBanner.setOnBannerListener((data, position) -> onBannerClick(position));
    }

    //广告位点击事件
    private void onBannerClick(int position) {
        // The same host-activity guard used by the other taps.
        if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
        if (NoDoubleClickUtils.isDoubleClick()) return;

        // Valid because imageList was built from content in the same order, so banner position and
        // content index match.
        AdvertisementBean bean = content.get(position);
        AdClickUitls.onAdClick(mActivity, bean);
    }

    @Override
    protected void initListener() {
        // Company taps check only the tips dialog, with no double-click guard. They send the
        // item's user id under the key "id".
        companyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", companyAdapter.getItem(position).getUserId());
                UiManager.startActivity(mActivity, RecommendCompanyDetailActivity.class, bundle);
            }
        });

        // Refreshing reloads the four lists only. The banner and notice bar are loaded once, in
        // initData.
        mSmartRefreshLayoutHomePage.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
        // Load-more is disabled because every list here is fetched as a single page.
        mSmartRefreshLayoutHomePage.setEnableLoadMore(false);
    }

    /**
     * Starts four independent requests with no ordering between them. Either the supply or the
     * offer callback may end the refresh first, and both may call finishRefresh.
     */
    private void loadData() {
        getSupplyDemandList();
        getOfferList();
        getCompanyList();
        getFuturesList();
    }

    /**
     * 获取企业列表
     */
    private void getCompanyList() {
        HashMap<String, String> params = new HashMap<>();
        // The Authorization header is added only when a token exists; otherwise the recommendation
        // list is requested anonymously.
        GetBuilder builder = TextUtils.isEmpty(JGApplication.getAccess_token())
                ? OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList"))
                : OkHttpUtils.get().addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList"));//公司列表
        // The params map is empty, so the request carries no query parameters.
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("推荐厂家" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("推荐厂家" + response);
                PowerfulEnterpriseListBean baseBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                if ("000".equals(baseBean.getCode())) {
                    // A null or empty list hides clMoreCompany and leaves any companies already
                    // shown. A non-empty list replaces the adapter data through setNewInstance.
                    if (baseBean.getData() != null && baseBean.getData().size() != 0) {
                        companyAdapter.setNewInstance(baseBean.getData());
                    } else {
                        clMoreCompany.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取期货
     */
    private void getFuturesList() {
        HashMap<String, String> params = new HashMap<>();
        // The futures request sends client "5", size "5" and page "0" as fixed values.
        params.put("client", "5");
        params.put("size", "5");
        params.put("page", "0");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/futures/getList"))
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("期货列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("期货列表" + response);
                FutureListBean baseBean = JSON.parseObject(response, FutureListBean.class);
                if ("000".equals(baseBean.getCode())) {
                    // The items sit one level deeper than in the company reply, inside
                    // data.content, and emptiness is checked there.
                    if (baseBean.getData() != null && baseBean.getData().getContent().size() != 0) {
                        futureListAdapter.setNewInstance(baseBean.getData().getContent());
                    } else {
                        clMoreMarket.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取供应需求
     */
    private void getSupplyDemandList() {
        HashMap<String, String> paramsMap = new HashMap<>();
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供应列表" + e.toString());
                // A network failure ends the refresh as unsuccessful and leaves the current supply
                // items on screen.
                mSmartRefreshLayoutHomePage.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供应列表" + response);
                SupplyDemandRecommendBean baseBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                // This callback does not check the reply code. A missing data list is treated as
                // the failure signal instead.
                List<SupplyDemandBean> dataLis = baseBean.getData();
                // An error reply carries no list: the items shown stay and the refresh ends as failed.
                if (dataLis == null) {
                    mSmartRefreshLayoutHomePage.finishRefresh(false);
                    return;
                }
                // Creates the adapter here if initData has not yet attached one, so the notify
                // call below has a target.
                if (supplyRecyclerAdapter == null) setSupplyRecyclerAdapter();
                // An empty result hides clMoreSupply but keeps the previous items, because the
                // list is cleared only when new items arrive.
                if (dataLis.size() == 0) {
                    clMoreSupply.setVisibility(View.GONE);
                } else {
                    supplyDemandBeanList.clear();
                    supplyDemandBeanList.addAll(dataLis);
                    supplyRecyclerAdapter.notifyDataSetChanged();
                }
                // Reached for both empty and non-empty lists, so the refresh ends as successful in
                // either case.
                mSmartRefreshLayoutHomePage.finishRefresh(true);
            }
        });
    }

    /**
     * 获取最新报价列表
     */
    private void getOfferList() {
        HashMap<String, String> params = new HashMap<>();
        // Only logs an empty map, because the offer request below is built without parameters.
        LogUtils.i(params.toString());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/price/getNewPriceList"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("报价列表" + e.toString());
                mSmartRefreshLayoutHomePage.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("报价列表" + response);
                LikeOfferBean baseBean = JSON.parseObject(response, LikeOfferBean.class);
                // In this callback, the refresh is finished only inside the "000" branch.
                if ("000".equals(baseBean.getCode())) {
                    final List<OfferBean> dataLis = baseBean.getData();
                    if (offerRecyclerAdapter == null)
                        setOfferRecyclerAdapter();
                    // An empty result hides clMoreOffer and keeps the previous offers. Otherwise
                    // the list is replaced in place and the adapter is notified.
                    if (dataLis.size() == 0) {
                        clMoreOffer.setVisibility(View.GONE);
                    } else {
                        offerList.clear();
                        offerList.addAll(dataLis);
                        offerRecyclerAdapter.notifyDataSetChanged();
                    }
                    mSmartRefreshLayoutHomePage.finishRefresh(true);
                }
            }
        });
    }

    /**
     * 设置为通知列表
     */
    private void setNoticeList() {
        // Fills the notice bar through NoticeUtil, passing the container, the scrolling list, the
        // activity and the same "7" used for the ad position.
        NoticeUtil.setNoticeView(mLlOldExpressNews, mRecyclerViewOldExpressNews, mActivity, "7");
    }

    /**
     * Every shortcut first passes the host activity's tips check. Two of them post a
     * MinaSwitchFragmentBus event carrying 3 or 1 instead of starting an activity, and its
     * subscriber decides what that number selects.
     */
    @OnClick({R.id.id_ll_business_card, R.id.id_ll_information, R.id.id_ll_news, R.id.id_ll_supply_demand, R.id.ll_video, R.id.id_ll_customer_service})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.id_ll_business_card:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                UiManager.startActivity(mActivity, BusinessCardListActivity.class);
                break;

            case R.id.id_ll_information:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                break;

            case R.id.id_ll_news:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                UiManager.startActivity(mActivity, InformationListActivity.class);
                break;

            case R.id.id_ll_supply_demand:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                EventBus.getDefault().post(new MinaSwitchFragmentBus(1));
                break;

            case R.id.ll_video:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                UiManager.startActivity(mActivity, VideoActivity.class);
                break;

            case R.id.id_ll_customer_service:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                // Opens the dialer with the number stored in the custom_phone string resource.
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                break;
        }
    }

    /**
     * Handles the "more" entry points. iv_more_offer posts the same event value (3) as
     * id_ll_information, and iv_more_supply posts the same value (1) as id_ll_supply_demand.
     */
    @OnClick({R.id.rlMoreCompany, R.id.iv_more_offer, R.id.iv_more_supply, R.id.iv_more_market})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlMoreCompany:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                UiManager.startActivity(mActivity, RecommendCompanyActivity.class);
                break;
            case R.id.iv_more_offer:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                break;
            case R.id.iv_more_supply:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                EventBus.getDefault().post(new MinaSwitchFragmentBus(1));
                break;
            case R.id.iv_more_market:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) return;
                // The market "more" entry opens FutureActivity directly rather than switching
                // tabs.
                UiManager.startActivity(mActivity, FutureActivity.class);
                break;
        }
    }
}
