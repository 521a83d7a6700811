/*
 * Shows one supply or purchase listing fetched by its id, and offers actions on it. The listing's
 * owner can remove, edit, block or re-enable it, and a logged-in user can collect, share or ask
 * for the poster's phone number. initView reads the "supplyId" extra and calls loadData, whose
 * response fills the shared fields supplyDetailsBean, entity, mediaUrls and status; the later
 * actions read those fields, so most click handlers return early while entity is still null.
 * Server replies are parsed with fastjson, and only the code "000" leads to UI changes. Removal
 * posts a SupplyDemandRefreshBus, and this screen also subscribes to that event to reload itself.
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
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.SupplyDemandRefreshBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.supply.SupplyDemandDetailsBean;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own OnClickListener for the title bar's back and right-hand images, while the
 * buttons in the body go through the ButterKnife onViewClicked handler instead.
 */
public class SupplyDemandAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    @BindView(R.id.id_tv_type)
    TextView mTvType;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.id_recycler_view_details)
    RecyclerView mRecyclerViewDetails;
    private TitleBuilderView titleBuilder;
    /**
     * The whole parsed details response, kept so the edit screen can receive it unchanged as a
     * Serializable.
     */
    private SupplyDemandDetailsBean supplyDetailsBean;
    /**
     * Listing id from the intent; sent as supplyId when loading, collecting or fetching nothing
     * else, and as ids when enabling or disabling, while removal uses entity's id instead.
     */
    String supplyId = "";
    //列表数据
    private String[] mediaUrls;
    /**
     * Data part of a load that returned "000"; stays null until one arrives, which is why the
     * click handlers test it before acting.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    @BindView(R.id.id_iv_top)
    ImageView mIvTop;
    @BindView(R.id.id_ll_supply_demand_close)
    LinearLayout mLlSupplyDemandClose;
    @BindView(R.id.id_ll_supply_demand_edit)
    LinearLayout mLlSupplyDemandEdit;
    /**
     * Copied from entity on every load that has data; showDialog reads it once to word the dialog
     * and again when the user confirms.
     */
    private int status;

    /**
     * Runs loadData on the main thread whenever a SupplyDemandRefreshBus is posted, including the
     * one posted by supplyDemandClose; delivery depends on registerEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(SupplyDemandRefreshBus bus) {
        loadData();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details_administration;
    }

    @Override
    protected void initTitle() {
        // The second right-hand image starts with a placeholder icon that loadData replaces
        // according to status; both title listeners are this activity, so taps arrive in onClick.
        titleBuilder = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        // Vertical list holding one item per media URL.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewDetails.setLayoutManager(linearLayoutManager);

        // Must be read before loadData, which sends it as the only query parameter.
        supplyId = getIntent().getStringExtra("supplyId");

        loadData();

    }

    /**
     * GETs the listing details for supplyId, adding the Authorization header only when a token is
     * stored, so the request is also made when logged out. A "000" reply refreshes entity, the
     * media list and the text views, and the title-bar status icon is updated afterwards.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                // When the code is not "000", entity is not reassigned and keeps whatever an
                // earlier load stored.
                supplyDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                if ("000".equals(supplyDetailsBean.getCode())) {

                    entity = supplyDetailsBean.getData();

                    String pic = entity.getPic();
                    String videoUrl = entity.getVideoUrl();
                    // The video URL is put in front so it becomes the first media item; for
                    // example video "v.mp4" with pic "a.jpg,b.jpg" gives "v.mp4,a.jpg,b.jpg",
                    // three items with the video at position 0.
                    if (StringUtils.isNotEmpty(videoUrl)) {
                        pic = videoUrl + "," + pic;
                        JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                    }
                    // With neither pictures nor video the adapter is not replaced, so a list set
                    // by an earlier load stays visible.
                    if (StringUtils.isNotEmpty(pic)) {
                        mediaUrls = pic.split(",");
                        setRecyclerViewDetails();
                    }

                    setSupplyDemandDetails();
                }

                // Also reached after a non-"000" reply; it returns only if no load has ever
                // succeeded, otherwise the icon below follows the previous entity's status.
                if (entity == null) {
                    return;
                }
                //1-启用 2-禁用（屏蔽）
                status = entity.getStatus();
                // Exactly 1 shows the start-up icon; every other value shows the shield icon.
                if (status == 1) {
                    titleBuilder.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
                } else {
                    titleBuilder.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
                }

            }
        });
    }

    /**
     * Turns mediaUrls into the list shown by the adapter, dropping empty segments; for example
     * "a.jpg,,b.jpg" splits into three strings with an empty middle one, and two remain after
     * filtering. A new adapter is set on each call, replacing any earlier one.
     */
    private void setRecyclerViewDetails() {
        // Arrays.asList returns a fixed-size list whose iterator cannot remove, so the entries are
        // copied into an ArrayList before filtering.
        List list = Arrays.asList(mediaUrls);
        ArrayList<String> newList = new ArrayList<>(list);
        Iterator<String> iterator = newList.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (StringUtils.isEmpty(next)) {
                iterator.remove();
            }
        }
        PictureDetailsRecyclerAdapter detailsRecyclerAdapter = new PictureDetailsRecyclerAdapter(mActivity, newList);
        mRecyclerViewDetails.setAdapter(detailsRecyclerAdapter);

        // A tap passes the tapped index and a copy of the filtered list to the preview screen.
        detailsRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle  = new Bundle();
            bundle.putInt("imagePosition", position);
            ArrayList<String> strings = new ArrayList<>();
            // The preview screen receives the filtered newList, which the position indexes.
            for (int i=0; i<newList.size();i++) {
                strings.add(newList.get(i));
            }

            bundle.putStringArrayList("imageList",strings);

            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    /**
     * Fills the text and image views from entity; it is called only after a "000" load, so entity
     * is set here.
     */
    private void setSupplyDemandDetails() {
        String supplyType = entity.getSupplyType();
        // Only "2" is labelled as supply; any other value, null included, is shown as a purchase,
        // and the title and content prefix change with it.
        if ("2".equals(supplyType)) {
            mTvType.setText("供应");
            titleBuilder.setMiddleTitleText("供应详情");
            mTvContent.setText("【供应】" + entity.getTitle());
        } else {
            mTvType.setText("采购");
            titleBuilder.setMiddleTitleText("采购详情");
            mTvContent.setText("【采购】" + entity.getTitle());
        }

        String supplyCategory = entity.getCategoryDesc();
        mTvClassification.setText(supplyCategory);

        // The top marker is shown only when the listing is flagged as top.
        boolean top = entity.isTop();
        if (top) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

        String avatarUrl = entity.getAvatarUrl();
        // An empty avatar URL falls back to a bundled image, so the head view is never left with
        // an old picture.
        if (StringUtils.isNotEmpty(avatarUrl)) {
            ImageLoaderManager.loadRoundImage(mActivity, avatarUrl, mIvHeadPortrait,
                    150);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_share_logo, mIvHeadPortrait,
                    150);
        }

        mTvName.setText(entity.getUserName());

        mTvAddress.setText("地址：" + entity.getDistrict());

        // Only the date part of the update time is shown.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));


        // The owner check runs only when a token is stored; when logged out, the remove and edit
        // buttons keep their previous visibility. The owner is found by comparing entity's user id
        // with the "userId" saved in SharedPreferences.
        String token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(token)) {
            String userId = SPUtils.get(JGApplication.context, "userId", "");
            if (entity.getUserId().equals(userId)) {
                mLlSupplyDemandClose.setVisibility(View.VISIBLE);
                mLlSupplyDemandEdit.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandClose.setVisibility(View.GONE);
                mLlSupplyDemandEdit.setVisibility(View.GONE);
            }
        }


        // The collect icon mirrors entity's flag; collection() later flips the same flag after a
        // successful request.
        boolean collect = entity.isCollect();
        if (collect) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvCollect);
        }

    }


    @Override
    protected void initData() {

    }


    /**
     * Each case first drops a rapid second tap with NoDoubleClickUtils and then requires the login
     * check; all but the phone case also return when entity is null.
     */
    @OnClick({R.id.id_ll_detail_collect, R.id.id_ll_detail_share, R.id.id_tv_detail_shop,
              R.id.id_ll_supply_demand_close, R.id.id_ll_supply_demand_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //收藏
            case R.id.id_ll_detail_collect:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity) || entity == null) {
                    return;
                }
                // A collected listing asks for confirmation before cancelling, while an
                // uncollected one is added at once with collection(false).
                boolean collect = entity.isCollect();
                if (collect) {
                    //已收藏，询问是否取消
                    cancelCollection();
                } else {
                    collection(false);
                }
                break;
            //分享
            case R.id.id_ll_detail_share:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity) || entity == null) {
                    return;
                }
                share();

                break;
            //电话
            case R.id.id_tv_detail_shop:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // The phone lookup needs entity for its id, so without loaded data the tap does
                // nothing after the login check.
                if (entity != null) {
                    getShelterContact();
                }

                break;
            case R.id.id_ll_supply_demand_close:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity) || entity == null) {
                    return;
                }
                // Removal needs confirmation: only the sure button sends the request, and the
                // other button just closes the dialog.
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                //确定
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    //删除供需信息
                    supplyDemandClose();

                });
                //取消
                generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                generalDialog.show();
                break;
            case R.id.id_ll_supply_demand_edit:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity) || entity == null) {
                    return;
                }
                supplyDemandEdit();
                break;
            default:
                break;
        }
    }

    //删除
    private void supplyDemandClose() {
        // Sends entity's id as ids to the remove endpoint with the bearer token.
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", entity.getId() + "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // On "000" the page closes and the refresh event is posted; any other code leaves
                // the page open with no message, and a network error is only logged.
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    //删除成功，退出当前页面
                    finish();
                    //供求列表刷新
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }

    //编辑
    private void supplyDemandEdit() {
        // The edit screen receives the full response object, not just entity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplyDetailsBean", supplyDetailsBean);
        UiManager.startActivity(mActivity, SupplyDemandModificationActivity.class, bundle);
    }

    /**
     * Checks login again, then fills the share bundle from entity and stores the listing id and
     * module type "6" in static WXCallBack fields before opening the share screen.
     */
    private void share() {
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        String supplyType = entity.getSupplyType();
        // The share title uses "【求购】" for non-supply listings, while the detail text uses "【采购】".
        if ("2".equals(supplyType)) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【求购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    //取消收藏
    private void cancelCollection() {
        // Confirms cancelling; the sure button calls collection(true) and then closes the dialog.
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("您已收藏，是否取消！");
        generalDialog.setYesTxt("取消收藏");
        generalDialog.setCureTxt("关闭");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            collection(true);
            dialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.show();
    }

    /**
     * @param again true --取消收藏
     */
    private void collection(boolean again) {
        // Uses the add endpoint when again is false and the cancel endpoint when it is true,
        // sending supplyId in both cases.
        String url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        if (again) {
            //取消收藏
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    //收藏状态取反，并刷新收藏图标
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

    //供求详情获取手机号
    private void getShelterContact() {
        // Sends entity's id and the stored user id to the phone endpoint, with the token header
        // only when one exists.
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", entity.getId());
        String userId = SPUtils.get(JGApplication.context, "userId", "");
        params.put("userId", userId);
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求-详情获取手机号" + response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // On "000" the response data is dialled as a phone number; any other reply is
                // passed, together with entity, to SetViewPermissionDialogUtils, which decides
                // what to show.
                if ("000".equals(bean.getCode())) {
                    CallPhoneUtils.DIALPhone(mActivity, bean.getData());
                } else {
                    new SetViewPermissionDialogUtils(mActivity)
                            .setSupplyDemandDetailsContactInformation(entity,bean);
                }
            }
        });
    }

    /**
     * Builds a permission dialog showing the server message; the share button appears only when
     * the code is "800".
     */
    private void setViewContactInformation(BaseBean bean) {
        ViewPermissionDialog viewPermissionDialog = new ViewPermissionDialog(mActivity);
        viewPermissionDialog.setMessage(bean.getMessage());
        if ("800".equals(bean.getCode())) {
            viewPermissionDialog.setBtnShareVisibility(true);
        } else {
            viewPermissionDialog.setBtnShareVisibility(false);
        }

        viewPermissionDialog.setCallback(new ViewPermissionDialog.Callback() {
            @Override
            public void contactService() {
                // Dials the customer phone number stored in the string resources.
                String phone = getResources().getString(R.string.custom_phone);
                CallPhoneUtils.DIALPhone(mActivity, phone);
            }

            // Does the same as share() in the activity, then also closes the permission dialog.
            @Override
            public void share() {
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", entity.getShareContent());
                bundle.putString("shareUrl", entity.getShareUrl());
                String supplyType = entity.getSupplyType();
                if ("2".equals(supplyType)) {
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
                Bundle bundle = new Bundle();
                bundle.putString("moduleType", "1");
                String supplyType = entity.getSupplyType();

                if ("true".equals(JGApplication.getMemberSupplyDemand())) {
                    UiManager.startActivity(mActivity, OpenMemberSupplyDemandActivity.class, bundle);
                } else {
                    if ("2".equals(supplyType)) {
                        UiManager.startActivity(mActivity, OpenMemberSupplyActivity.class, bundle);
                    } else {
                        UiManager.startActivity(mActivity, OpenMemberDemandActivity.class, bundle);
                    }
                }
            }
        });
        viewPermissionDialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        // The back image closes the page; the second right-hand image opens the block or enable
        // dialog after the login check.
        switch (v.getId()) {
            //返回
            case R.id.title_left_imageview:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                finish();
                break;
            //屏蔽 / 启动
            case R.id.title_right_imageview2:

                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The wording is chosen from status when the dialog is built, but the sure button reads status
     * again when tapped, so a reload in between decides which request is sent.
     */
    private void showDialog() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setTitleTxt("警告");
        LogUtils.i("status="+status);
        // Status 1 leads to shield(); any other value leads to startUp().
        if (status == 1) {
            generalDialog.setContentTxt("您将要屏蔽该条报价，是否继续");
            generalDialog.setYesTxt("屏蔽");
            //status=1 屏蔽
        } else {
            generalDialog.setContentTxt("您将要启动该条报价，是否继续");
            generalDialog.setYesTxt("启动");
            //status=2 启动
        }
        generalDialog.setCureTxt("取消");

        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            LogUtils.i("status="+status);
            if (status == 1) {
                //屏蔽
                shield();
            } else {
               //启动
                startUp();
            }
        });

        generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.show();
    }

    //状态为2（屏蔽）时启动
    private void startUp() {
        // Posts supplyId as ids to the enable endpoint; on "000" it reloads so status and the
        // title icon update, while errors are only logged.
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/enable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    //刷新状态
                    loadData();
                }
            }
        });
    }

    //状态为1（启用）时屏蔽
    private void shield() {
        // Posts supplyId as ids to the disable endpoint; on "000" it reloads so status and the
        // title icon update, and other codes change nothing.
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/disable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    //刷新状态
                    loadData();
                }
            }
        });
    }

    /**
     * Returning true registers this activity on the event bus, which onEvent needs in order to
     * receive refresh events.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
