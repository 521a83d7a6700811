/*
 * Shows one supply or purchase posting fetched by the id in the launching intent, and lets the
 * viewer collect, share, report or call the publisher; the publisher can also delete or edit it.
 * Each onResume rebuilds the title bar and requests the detail endpoint. A successful response
 * stores the bean and entity, builds a media list from the video url plus the pictures, may
 * request up to four recommendations, and fills the views. The click handlers read entity, which
 * only that response sets, so several of them check it for null first. Every request adds a bearer
 * Authorization header only when a token exists, and each callback acts only when the parsed code
 * is "000".
 */
package com.tellalin.sugar.ui.activity.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.supply.PictureDetailsRecyclerAdapter;
import com.tellalin.sugar.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.SupplyDemandRefreshBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.supply.SupplyDemandBean;
import com.tellalin.sugar.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.sugar.entity.supply.SupplyDemandRecommendBean;
import com.tellalin.sugar.ui.activity.member.OpenMemberDemandActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSupplyActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSupplyDemandActivity;
import com.tellalin.sugar.ui.activity.mine.ShareActivity;
import com.tellalin.sugar.ui.activity.other.ImagePreActivity;
import com.tellalin.sugar.utlis.CallPhoneUtils;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.DateUtils;
import com.tellalin.sugar.utlis.SetViewPermissionDialogUtils;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.dialog.ViewPermissionDialog;
import com.tellalin.sugar.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SupplyDemandDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_recycler_view_details)
    RecyclerView mRecyclerViewDetails;
    @BindView(R.id.llTuiJian)
    LinearLayout llTuiJian;
    @BindView(R.id.id_ll_supply_demand_close)
    LinearLayout mLlSupplyDemandClose;
    @BindView(R.id.id_ll_supply_demand_edit)
    LinearLayout mLlSupplyDemandEdit;
    @BindView(R.id.id_iv_top)
    ImageView mIvTop;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_tv_type)
    TextView mTvType;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_iv_collect)
    ImageView mIvCollect;

    /**
     * A new one is built on every onResume, just before loadData runs. That order matters because
     * setSupplyDemandDetails later overwrites its middle title from the response.
     */
    private TitleBuilderView titleBuilder;
    /**
     * Stays null until a detail response with code "000" arrives. The taps that read it do
     * nothing until then.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * The whole parsed response is kept so the edit screen can receive it serialized, not just the
     * inner data.
     */
    private SupplyDemandDetailsBean supplyDetailsBean;
    /**
     * This is the raw split of the media string and may hold empty entries. setRecyclerViewDetails
     * removes them before building the adapter.
     */
    private String[] mediaUrls;
    /**
     * Read once in initView. It gates both the visibility of the recommendation block and whether
     * the recommendation request is sent at all.
     */
    boolean isShow;
    /**
     * Filled from the intent extra and used by the detail and collect requests. The report and
     * phone requests use entity.getId() instead.
     */
    String supplyId = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewDetails.setLayoutManager(manager);

        // Returning false from canScrollVertically stops this list from handling vertical drags
        // itself, so its few rows stay laid out in place.
        LinearLayoutManager recommendManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(recommendManager);

        // getStringExtra returns null when the extra is absent, and that null is what loadData and
        // collection then put in their parameter maps.
        supplyId = getIntent().getStringExtra("supplyId");

        // The default is true, so recommendations show unless false was stored under this key.
        isShow = SPUtils.get(mActivity, "personalizedRecommendationStatus", true);
        if (isShow) {
            llTuiJian.setVisibility(View.VISIBLE);
        } else {
            llTuiJian.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title bar is rebuilt on every resume, with this activity as the listener for the
        // back image and the report text. Both clicks arrive in onClick.
        titleBuilder = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供应详情")
                .setRightText("举报")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);

        // Reloading on each resume means that coming back from the edit, share or report screens
        // refreshes the details and the collect icon.
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);

        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // Anonymous users still send the request, just without the Authorization header.
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                supplyDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                // Any other code leaves the views untouched and entity as it was, which is null on
                // the first load.
                if ("000".equals(supplyDetailsBean.getCode())) {
                    entity = supplyDetailsBean.getData();
                    String picture = entity.getPic();
                    String videoUrl = entity.getVideoUrl();
                    if (StringUtils.isNotEmpty(videoUrl)) {
                        // The video url is prepended so it sits at position 0 of the media list.
                        // For example, "v.mp4" with pictures "a.jpg,b.jpg" gives
                        // "v.mp4,a.jpg,b.jpg".
                        picture = videoUrl + "," + picture;
                        // Passes the video url to the application-level proxy. The url it returns
                        // is not kept here.
                        JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                    }
                    // Recommendations are requested only when the preference allows it, using this
                    // posting's category and supplyType.
                    if (isShow) {
                        RecommendData(supplyDetailsBean.getData().getCategory(), supplyDetailsBean.getData().getSupplyType());
                    }
                    // If there is neither a video nor pictures, mediaUrls and the media adapter
                    // are left as they were.
                    if (StringUtils.isNotEmpty(picture)) {
                        mediaUrls = picture.split(",");
                        setRecyclerViewDetails();
                    }
                    // This runs whether or not any media was found.
                    setSupplyDemandDetails();
                }
            }
        });
    }

    /**
     * 推荐数据
     */
    private void RecommendData(String category, String supplyType) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("supplyType", supplyType);
        // Asks for 4 items through the "number" parameter.
        parameter.put("number", "4");
        parameter.put("category", category);
        GetBuilder getBuilder = OkHttpUtils.get();
        String access_token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getRecommendList")).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {

                        SupplyDemandRecommendBean recommend = JSON.parseObject(s, SupplyDemandRecommendBean.class);
                        // On an error or any other code, the recommendation list keeps its
                        // previous adapter, or stays empty.
                        if ("000".equals(recommend.getCode())) {
                            setSupplyRecyclerAdapter(recommend.getData());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });
    }

    private void setSupplyRecyclerAdapter(List<SupplyDemandBean> demandBeans) {
        mRecyclerView.setAdapter(new SupplyDemandRecyclerAdapter(mActivity, demandBeans));
        ((SupplyDemandRecyclerAdapter) mRecyclerView.getAdapter()).setOnItemClickListener((view, position) -> {
            // This screen finishes before a new instance opens for the clicked id, so hopping
            // between recommendations replaces the detail screen rather than stacking copies of
            // it.
            finish();
            Bundle bundle = new Bundle();
            // Appending "" turns the id into a String, whatever type getId returns.
            bundle.putString("supplyId", demandBeans.get(position).getId() + "");
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    private void setRecyclerViewDetails() {

        List<String> list = Arrays.asList(mediaUrls);
        // Arrays.asList returns a fixed-size list whose iterator cannot remove items, so the
        // entries are copied into an ArrayList before filtering.
        List<String> lists = new ArrayList(list);
        Iterator<String> iterator = lists.iterator();

        // Empty segments are dropped so that adapter positions match the shown items. For example,
        // "a.jpg,,b.jpg" splits into three entries and filters down to ["a.jpg","b.jpg"].
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (StringUtils.isEmpty(str)) {
                iterator.remove();
            }
        }

        mRecyclerViewDetails.setAdapter(new PictureDetailsRecyclerAdapter(mActivity, lists));
        ((PictureDetailsRecyclerAdapter) mRecyclerViewDetails.getAdapter()).setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // The position comes from the filtered adapter list, so it indexes imageList directly.
            bundle.putInt("imagePosition", position);
            ArrayList<String> imageList = new ArrayList<>();
            // The preview list is rebuilt from the filtered adapter list, which the clicked
            // position comes from.
            for (int i = 0; i < lists.size(); i++) {
                imageList.add(lists.get(i));
            }
            bundle.putStringArrayList("imageList", imageList);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    private void setSupplyDemandDetails() {

        // A supplyType of "2" picks the supply labels. Any other value, including null, picks the
        // purchase labels, because "2".equals(null) is false.
        if ("2".equals(entity.getSupplyType())) {//供应
            mTvType.setText("供应");
            // This replaces the title set in onResume, so a purchase posting ends up with the
            // purchase title.
            titleBuilder.setMiddleTitleText("供应详情");
            mTvContent.setText("【供应】" + entity.getTitle());
        } else {
            mTvType.setText("采购");
            titleBuilder.setMiddleTitleText("采购详情");
            mTvContent.setText("【采购】" + entity.getTitle());
        }
        mTvClassification.setText(entity.getCategoryDesc());
        if (entity.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
        mTvName.setText(entity.getUserName());
        mTvAddress.setText("地址：" + entity.getDistrict());

        // updateTime is shown as a date only, in yyyy-MM-dd format.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        // The owner-only close and edit buttons are decided only when a token exists. Without one,
        // they keep whatever visibility they already had.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The stored userId defaults to "" when none is saved, which makes the buttons hidden
            // unless the entity's userId matches.
            String userId = SPUtils.get(JGApplication.context, "userId", "");
            if (entity.getUserId().equals(userId)) {
                mLlSupplyDemandClose.setVisibility(View.VISIBLE);
                mLlSupplyDemandEdit.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandClose.setVisibility(View.GONE);
                mLlSupplyDemandEdit.setVisibility(View.GONE);
            }
        }

        // With no avatar url, the avatar view keeps whatever it already showed.
        if (StringUtils.isNotEmpty(entity.getAvatarUrl())) {
            ImageLoaderManager.loadCircleImage(mActivity, entity.getAvatarUrl(), mIvHeadPortrait);
        }

        // The collect icon mirrors the server's flag. collection() later flips it locally.
        if (entity.isCollect()) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvCollect);
        }
    }

    /**
     * initListener, initData, initBundle and initTitle are left empty. Setup happens in initView
     * and onResume instead.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    /**
     * Each case first ignores rapid repeat taps, then requires a logged-in user through
     * CheckLoginDialog before acting.
     */
    @OnClick({R.id.id_ll_detail_collect, R.id.id_ll_detail_share, R.id.id_ll_supply_demand_close,
            R.id.id_ll_supply_demand_edit, R.id.id_tv_detail_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_detail_collect:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A null entity means the details have not loaded yet, so the tap is ignored.
                if (!CheckLoginDialog.againJudgeLogin(mActivity) || null == entity) {
                    return;
                }
                // Collecting happens at once, but cancelling goes through a confirmation dialog
                // first.
                if (entity.isCollect()) {
                    cancelCollection();
                } else {
                    collection(false);
                }
                break;
            case R.id.id_ll_detail_share:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity) || null == entity) {
                    return;
                }
                share();
                break;
            case R.id.id_ll_supply_demand_close:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Nothing is deleted until the dialog's sure button is pressed.
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    supplyDemandClose();
                });
                generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                generalDialog.show();
                break;
            case R.id.id_ll_supply_demand_edit:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // The edit screen receives the full response bean, not a fresh fetch.
                supplyDemandEdit();
                break;
            case R.id.id_tv_detail_shop:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                // Only fetched once the details have loaded, because the request needs
                // entity.getId().
                if (null != entity) {
                    getShelterContact();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 供应求购-关闭（删除）
     */
    private void supplyDemandClose() {
        Map<String, String> map = new HashMap<>();
        // Sends this posting's id as the single value of "ids".
        map.put("ids", "" + entity.getId());
        PostFormBuilder builder = OkHttpUtils
                .post();
        String access_token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On success the message is shown, this screen closes, and a
                        // SupplyDemandRefreshBus event is posted for any EventBus subscribers.
                        // Other codes do nothing.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });
    }

    /**
     * 供应求购-编辑界面
     */
    private void supplyDemandEdit() {
        Bundle bundle = new Bundle();
        // putSerializable needs a Serializable argument, so SupplyDemandDetailsBean has to stay
        // Serializable for this to compile.
        bundle.putSerializable("supplyDetailsBean", supplyDetailsBean);
        UiManager.startActivity(mActivity, SupplyDemandModificationActivity.class, bundle);
    }

    /**
     * 分享
     */
    private void share() {
        // Only reached after onViewClicked has already checked login and a non-null entity.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        // A supplyType of "2" gets the supply prefix. Anything else gets the 求购 prefix, which
        // differs from the 采购 label used on screen.
        if ("2".equals(entity.getSupplyType())) {//供求-供应
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【求购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        // These are static fields on WXCallBack, overwritten by each share, so they hold the most
        // recently shared item's id and module.
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    /**
     * 取消收藏确认
     */
    private void cancelCollection() {
        GeneralDialog yesNoDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        yesNoDialog.setContentTxt("您已收藏，是否取消！");
        yesNoDialog.setYesTxt("取消收藏");
        yesNoDialog.setCureTxt("关闭");
        // The cancel request is sent before the dialog is dismissed.
        yesNoDialog.setOnSureButtonClickListener(dialog -> {
            collection(true);
            dialog.dismiss();
        });
        yesNoDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
        yesNoDialog.show();
    }

    /**
     * 收藏/取消
     *
     * @param cancel 取消-true
     */
    private void collection(boolean cancel) {
        String url;
        // cancel=true chooses the remove endpoint; false chooses the add endpoint. Both take the
        // same supplyId parameter.
        if (cancel) {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }
        Map<String, String> map = new HashMap<>();
        // Uses the intent's supplyId rather than entity.getId().
        map.put("supplyId", supplyId);

        PostFormBuilder builder = OkHttpUtils
                .post();
        String access_token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }
        builder.url(url)
                .params(map)
                .build()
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
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // The flag is flipped locally instead of being refetched, and the icon
                            // is redrawn to match. The next onResume reload replaces it with the
                            // server's value.
                            entity.setCollect(!entity.isCollect());
                            if (entity.isCollect()) {
                                ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvCollect);
                            } else {
                                ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvCollect);
                            }
                        }
                    }
                });
    }

    /**
     * 获取发布者手机号并拨打
     */
    private void getShelterContact() {
        Map<String, String> map = new HashMap<>();
        // The posting id comes from the loaded entity, so this must run only after a successful
        // detail load.
        map.put("supplyId", entity.getId());
        // userId is "" when it is not stored in preferences.
        String userId = SPUtils.get(JGApplication.context, "userId", "");
        map.put("userId", userId);
        GetBuilder getBuilder = OkHttpUtils.get();
        String access_token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求-详情获取手机号" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            // On success, the response data goes to CallPhoneUtils.DIALPhone.
                            CallPhoneUtils.DIALPhone(mActivity, baseBean.getData());
                        } else {
                            // On any other code, the entity and the full response go to
                            // SetViewPermissionDialogUtils, which decides what to show.
                            SetViewPermissionDialogUtils viewPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            viewPermissionDialogUtils.setSupplyDemandDetailsContactInformation(entity, baseBean);
                        }
                    }
                });
    }

    /**
     * 权限提示
     *
     * @param baseBean 实体类
     */
    private void setViewContactInformation(BaseBean baseBean) {

        // Builds a dialog from the response's message. Code "800" shows its share button; every
        // other code hides it.
        ViewPermissionDialog viewPermissionDialog = new ViewPermissionDialog(mActivity);
        viewPermissionDialog.setMessage(baseBean.getMessage());
        if ("800".equals(baseBean.getCode())) {
            viewPermissionDialog.setBtnShareVisibility(true);
        } else {
            viewPermissionDialog.setBtnShareVisibility(false);
        }
        viewPermissionDialog.setCallback(new ViewPermissionDialog.Callback() {
            @Override
            public void contactService() {
                // The dialed number comes from the custom_phone string resource, not from the
                // response.
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
            }

            @Override
            public void share() {
                // Builds the same share bundle and WXCallBack values as share(), then dismisses
                // the dialog after starting ShareActivity.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", entity.getShareContent());
                bundle.putString("shareUrl", entity.getShareUrl());
                if ("2".equals(entity.getSupplyType())) {//供求-供应
                    bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
                } else {
                    bundle.putString("shareTitle", "【求购】" + entity.getShareTitle());
                }
                bundle.putString("shareType", "1");
                WXCallBack.detailsId = entity.getId();
                WXCallBack.moduleType = "6";

                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
                viewPermissionDialog.dismiss();
            }

            @Override
            public void purchaseMember() {

                // The member screen chosen next receives moduleType "1".
                Bundle bundle = new Bundle();
                bundle.putString("moduleType", "1");
                String supplyType = entity.getSupplyType();
                // If the stored flag equals the string "true", the combined member screen opens.
                // Otherwise the choice follows supplyType: "2" opens the supply screen, and
                // anything else opens the demand screen.
                if ("true".equals(JGApplication.getMemberSupplyDemand())) {
                    UiManager.startActivity(mActivity, OpenMemberSupplyDemandActivity.class, bundle);
                } else {
                    if ("2".equals(supplyType)) {//供应
                        UiManager.startActivity(mActivity, OpenMemberSupplyActivity.class, bundle);
                    } else {
                        UiManager.startActivity(mActivity, OpenMemberDemandActivity.class, bundle);
                    }
                }
            }
        });
        viewPermissionDialog.show();

    }

    /**
     * Handles only the two title bar views; any other id falls through to default.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_right_textview: //举报
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                // Reporting also requires CheckLoginDialog.isTheDataPerfect to pass, and needs a
                // loaded entity because the report screen receives entity.getId().
                if (!CheckLoginDialog.isTheDataPerfect(mActivity) || null == entity) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("supplyId",entity.getId());
                UiManager.startActivity(mActivity, SupplyDemandReportActivity.class,bundle);
                break;
            case R.id.title_left_imageview:         //返回
                // Back closes this screen without any other cleanup.
                finish();
                break;
            default:
                break;
        }
    }
}
