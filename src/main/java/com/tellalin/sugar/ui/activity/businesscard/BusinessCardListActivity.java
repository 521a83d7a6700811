/*
 * Shows a paged list of company cards from the "/card/getList" endpoint, filtered by district and
 * identity, with pull-to-refresh, load-more, a notice ticker and an advertisement banner. Every
 * load goes through loadData, which reads the shared page, district and identityName fields. The
 * refresh and LoadMore flags, set by the caller right after that call, tell the reply whether to
 * replace or extend businessCardBeanList, and the requests counter discards replies that are no
 * longer current. Picking an area or identity in the popups, or tapping the reset text in the
 * title, changes the filters and triggers a refresh. Tapping a card, once logged in, fetches
 * "/card/getDetail" and then opens the details screen or a permission dialog.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.businesscard.BusinessCardRecyclerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.advertisement.AdvertisementBean;
import com.tellalin.sugar.entity.businesscard.BusinessCardBean;
import com.tellalin.sugar.entity.businesscard.BusinessCardListBean;
import com.tellalin.sugar.entity.businesscard.CardDetailBean;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.NoticeUtil;
import com.tellalin.sugar.utlis.SetAdvertisementViewUtil;
import com.tellalin.sugar.utlis.SetViewPermissionDialogUtils;
import com.tellalin.sugar.view.AutoPollRecyclerView;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.WrapContentLinearLayoutManager;
import com.tellalin.sugar.view.popup.MyIdentityPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 企业名录
 */
public class BusinessCardListActivity extends MyBaseActivity
        implements View.OnClickListener,
        AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener,
        MyIdentityPopupWindow.OnIdentityPopClickListener {
    @BindView(R.id.id_recycler_view_business_card)
    RecyclerView mRecyclerViewBusinessCard;
    @BindView(R.id.id_smart_refresh_layout_business_card)
    SmartRefreshLayout mSmartRefreshLayoutBusinessCard;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mRecyclerViewOldExpressNews;
    private BusinessCardRecyclerAdapter businessCardRecyclerAdapter;
    private List<AdvertisementBean> content;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private MyIdentityPopupWindow mIdentityPopupWindow;
    /**
     * Tell onResponse whether to replace the list (refresh, which wins when both are set) or
     * append to it (LoadMore). Neither set means the response is not applied.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Page number sent to the server, starting at 0. onLoadMore raises it by one, onRefresh resets
     * it to 0, and a failed load-more lowers it back.
     */
    private int page = 0;
    /**
     * Counts the requests sent. A reply to any but the latest is dropped, since its filters or page
     * are no longer the ones asked for.
     */
    private int requests = 0;
    /**
     * Area filter sent as "district". Empty means no area filter, and that is what "全国" maps to.
     */
    private String district = "";
    /**
     * Identity filter sent as "userType". Empty means no filter, and that is what "全部" maps to.
     */
    private String identityName = "";
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter notified, never
     * replaced.
     */
    private List<BusinessCardBean> businessCardBeanList = new ArrayList<>();
    private String userType = "";

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_list;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initTitle() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // Vertical layout manager for the card list, set before initData attaches the adapter.
        mRecyclerViewBusinessCard.setLayoutManager(linearLayoutManager);
        new TitleBuilderView(mActivity)
                .setMiddleTitleText("企业库")
                .setLeftImageRes(R.mipmap.icon_back)
                .setRightText("重置")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
        mIdentityIv.setImageResource(R.mipmap.icon_arrow_down);
        mAreaIv.setImageResource(R.mipmap.icon_arrow_down);
        // The popups are created here. initListener registers this activity on them, so it relies
        // on this method having run first.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new MyIdentityPopupWindow(mActivity, mIdentityIv);
    }

    @Override
    protected void initData() {
        setBusinessCardRecyclerAdapter();
        page = 0;
        // With page at 0 this loads the first page. refresh is set right after the call, so the
        // reply, handled in a later callback, replaces the still-empty list.
        loadData();
        setNoticeList();
        BannerView advertisement = findViewById(R.id.id_iv_advertisement);
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity,advertisement,5,2);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement("3","2147483647");
        refresh = true;
    }

    /*** 加载新闻通知消息* */
    private void setNoticeList() {
        NoticeUtil.setNoticeView(mLlOldExpressNews, mRecyclerViewOldExpressNews,mActivity, "6");
    }

    private void setBusinessCardRecyclerAdapter() {
        // The adapter is given businessCardBeanList itself, so the clear and addAll in loadData
        // show up after notifyDataSetChanged.
        businessCardRecyclerAdapter = new BusinessCardRecyclerAdapter(mActivity, businessCardBeanList);
        mRecyclerViewBusinessCard.setAdapter(businessCardRecyclerAdapter);
        businessCardRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Double taps are ignored, and a user who is not logged in gets the login check
                // instead of the detail request.
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                //登录判断
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                getBusinessCardDetails(position);
            }
        });
    }
    // 获取信息进入详情页面
    private void getBusinessCardDetails(int position) {
        // position indexes the same list the adapter shows, so it identifies the tapped card. Data
        // is also handed to the permission dialog below.
        BusinessCardBean Data = businessCardBeanList.get(position);
        String userId = Data.getUserId();
        HashMap<String, String> builderParams = new HashMap<>();
        builderParams.put("userId", userId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        //判断是否登录 登录添加Token
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postFormBuilder.addHeader("Authorization",
                    "bearer" + JGApplication.getAccess_token());
        }
        postFormBuilder
                .url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .params(builderParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response );
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                       // "000" means the detail is available. The parsed bean travels in the
                       // bundle, so the details screen needs no second request; any other code
                       // lets the dialog decide what to show from the bean.
                       if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        } else {
                            //选择提示框，相应的内容根据服务器返回来弹出
                            new SetViewPermissionDialogUtils(mActivity).setBusinessCardViewPermissionDialog(Data,cardDetailBean);
                        }
                    }
                });
    }


    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);
        mSmartRefreshLayoutBusinessCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before loadData, so the request carries the next page. For
                // example, after the first page (0), a load-more asks for page=1.
                page += 1;
                loadData();
                // Set after sending; the reply, handled later, reads it to append rather than
                // replace.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which finishLoadMoreWithNoMoreData turns off once the last
                // page has arrived.
                mSmartRefreshLayoutBusinessCard.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
                // A refresh also reloads the banner, as initData does.
                BannerView advertisement = findViewById(R.id.id_iv_advertisement);
                SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity,advertisement,5,2);
                setAdvertisementViewUtil.loadSupplyDemandAdvertisement("3","2147483647");
            }
        });
    }

    private void loadData() {
        Map<String, String> builderParams = new HashMap<>();
        // Fixed page size of 10 cards per request.
        builderParams.put("size", "10");
        builderParams.put("page", page+"");
        builderParams.put("district", district);
        builderParams.put("userType", identityName);
        LogUtils.i(builderParams.toString());
        // Each request takes the next number, and the callbacks compare it with requests to learn
        // whether a newer load was sent after this one. For example, if a load-more is sent as
        // request 3 and an area pick then sends request 4, requests is 4 when the reply to 3
        // arrives, so that reply is dropped.
        final int request = ++requests;
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization",
                    "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/card/getList"))
                .params(builderParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // A stale failure changes nothing, so it cannot undo the page or flags of
                        // a newer load.
                        if (request != requests) {
                            return;
                        }
                        // A failed load-more leaves the page as it was, so the next one asks for
                        // the same page again.
                        if (LoadMore) {
                            page -= 1;
                        }
                        refresh = false;
                        LoadMore = false;
                        // This path serves refresh and load-more alike, so both indicators are
                        // finished, whichever one was started.
                        mSmartRefreshLayoutBusinessCard.finishRefresh(false);
                        mSmartRefreshLayoutBusinessCard.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        if (request != requests) {
                            return;
                        }
                        BusinessCardListBean businessCardListBean = JSON.parseObject(response, BusinessCardListBean.class);
                        // Only a "000" reply carries data and content; any other code is handled
                        // as a failed request.
                        if (!"000".equals(businessCardListBean.getCode())) {
                            // Non-"000" codes are routed into onError, so page rollback, flag
                            // clearing and indicator handling stay in one place; the exception
                            // carries the code for the log.
                            onError(null, new Exception("code " + businessCardListBean.getCode()), id);
                            return;
                        }
                        List<BusinessCardBean> content = businessCardListBean.getData().getContent();
                        // The adapter is normally set in initData; this builds it if it is still
                        // missing before the list is changed.
                        if (businessCardRecyclerAdapter == null) {
                            setBusinessCardRecyclerAdapter();
                        }
                        if (refresh) {
                            businessCardBeanList.clear();
                            businessCardBeanList.addAll(content);
                            businessCardRecyclerAdapter.notifyDataSetChanged();
                        } else if (LoadMore) {
                            businessCardBeanList.addAll(content);
                            businessCardRecyclerAdapter.notifyDataSetChanged();
                        }
                        // Flags are cleared after every applied response, which is the reply to the
                        // latest request.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutBusinessCard.finishRefresh(true);
                        mSmartRefreshLayoutBusinessCard.finishLoadMore(true);
                        // getLast marks the final page. Load-more then stays off until onRefresh
                        // calls resetNoMoreData.
                        if (businessCardListBean.getData().getLast()) {
                            mSmartRefreshLayoutBusinessCard.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }


    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_area:
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // Each selector toggles its popup: a tap shows it anchored to the tapped row, and
                // a second tap closes it.
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_identity:
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
        }
    }


    @Override
    public void OnLinkageMenuClickListener(String provinceName, String cityName) {
        // Only cityName is used; provinceName is ignored. The label shows the chosen name even
        // when it is "全国", while the filter becomes empty.
        mAreaNameTv.setText(cityName);
        district = cityName;
        if("全国".equals(cityName)){
           district = "";
        }
        // autoRefresh runs the onRefresh listener, which resets page to 0 and reloads with the new
        // district.
        mSmartRefreshLayoutBusinessCard.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnIdentityPopClickListener(String identityName) {
        // An empty name is ignored, leaving the filter, the label and the popup as they were.
        if (!TextUtils.isEmpty(identityName)) {
            mIdentityNameTv.setText(identityName);
            if("全部".equals(identityName)){
                this.identityName= "";
            }else {
                this.identityName= identityName;
            }
            mSmartRefreshLayoutBusinessCard.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the popup references when the screen is destroyed.
        if (mAreaPopupWindow != null) {
            mAreaPopupWindow = null;
        }
        if (mIdentityPopupWindow != null) {
            mIdentityPopupWindow = null;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
        // Registered for both the title's left image and its right text, which are told apart by
        // view id.
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                // Reset clears both filters and restores the placeholder labels, then refreshes
                // the list from page 0.
                district = "";
                mIdentityNameTv.setText("选择身份");
                mAreaNameTv.setText("选择地区");
                identityName = "";
                mSmartRefreshLayoutBusinessCard.autoRefresh();
                break;
        }
    }
}
