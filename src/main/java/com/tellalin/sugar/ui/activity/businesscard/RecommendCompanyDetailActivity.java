/*
 * Shows one company's profile. It reads a user id from the launching intent and requests that
 * company's detail from the server when initListener runs. A response with code "000" fills in the
 * name, contact, address and business text, the product grid, the photo album and the banner.
 * getData and tokenGetData send the same GET with the same parameters. They differ only in when
 * the introduction text is set and in whether a failed caption lookup is printed. The loaded
 * detail is kept in data, which the call and share actions read later.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.ImageAdapter;
import com.tellalin.sugar.adapter.businesscard.GoodsAdapter;
import com.tellalin.sugar.adapter.businesscard.CompanyPhotoAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.CompanyProductBean;
import com.tellalin.sugar.entity.businesscard.RecommendCompanyDetailBean;
import com.tellalin.sugar.ui.activity.mine.ShareActivity;
import com.tellalin.sugar.ui.activity.other.ImagePreActivity;
import com.tellalin.sugar.utlis.CallPhoneUtils;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.wxapi.WXCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Views are injected by the generated binding class. initView must have run before either
 * request's callback fires, because the callbacks use goodsAdapter and photoAdapter, which are
 * created there.
 */
public class RecommendCompanyDetailActivity extends MyBaseActivity {


    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_company_main)
    TextView tvCompanyMain;
    @BindView(R.id.rlv_goods)
    RecyclerView rlvGoods;
    @BindView(R.id.llChanPin)
    LinearLayout llChanPin;
    @BindView(R.id.rlv_photos)
    RecyclerView rlvPhotos;
    @BindView(R.id.tvCompanyDetails)
    TextView tvCompanyDetails;
    private GoodsAdapter goodsAdapter;
    /**
     * Read from the "id" extra and sent as the userId request parameter. If the extra is absent,
     * the parameter map holds null for that key.
     */
    private String userId;
    /**
     * Passed as imgList by the grid's click listener from initView, which a successful load
     * replaces.
     */
    List<String> goods = new ArrayList<>();
    /**
     * Album image URLs, replaced rather than appended by each successful response. After that
     * assignment it is a fixed-size list from Arrays.asList.
     */
    List<String> photos = new ArrayList<>();
    private CompanyPhotoAdapter photoAdapter;
    /**
     * Supplies the phone number for dialing, and the share text, URL and id for sharing.
     */
    private RecommendCompanyDetailBean.DataBean data;

    @Override
    protected int initLayout() {
        return R.layout.activity_recommend_company_detail;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Read here rather than in initBundle, so it must be set before initListener starts a
        // request.
        userId = getIntent().getStringExtra("id");

        new TitleBuilderView(this)
                .setMiddleTitleText("企业详情")
                .setLeftImageRes(R.mipmap.icon_back);

        //商品
        rlvGoods.setLayoutManager(new GridLayoutManager(this, 3));
        goodsAdapter = new GoodsAdapter(R.layout.item_goods);
        rlvGoods.setAdapter(goodsAdapter);
        // This listener opens ImageDetailsActivity with goods. After a successful load it is
        // swapped for one that opens ImagePreActivity.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ImageDetailsActivity.class);
            intent.putExtra("imgList", (Serializable) goods);
            // The position travels as a String, not an int, so the receiver must parse it.
            intent.putExtra("position", String.valueOf(position));
            startActivity(intent);
        });

        rlvPhotos.setLayoutManager(new LinearLayoutManager(this));
        photoAdapter = new CompanyPhotoAdapter(R.layout.item_company);
        // The lambda reads the photos field when clicked, not when created, so it sees the list
        // installed by the latest response.
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ImageDetailsActivity.class);
            intent.putExtra("imgList", (Serializable) photos);
            intent.putExtra("position", String.valueOf(position));
            startActivity(intent);
        });
        rlvPhotos.setAdapter(photoAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Picks the request path by whether a token exists. Each path adds the Authorization
        // header only when the token is non-empty.
        String access_token = JGApplication.getAccess_token();
        if (access_token == null || access_token.equals("")) {
            getData();
        } else {
            tokenGetData();
        }

    }

    /**
     * Fetches the company detail and fills the screen. A network error or a code other than "000"
     * is only logged, and the views keep their layout defaults.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        LogUtils.i(params.toString());
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        RecommendCompanyDetailBean recommendCompanyDetailBean = JSON.parseObject(response, RecommendCompanyDetailBean.class);
                        // Only code "000" updates the screen; any other code leaves it unchanged.
                        if ("000".equals(recommendCompanyDetailBean.getCode())) {
                            data = recommendCompanyDetailBean.getData();
                            tvName.setText(data.getName());
                            tvCompanyName.setText(data.getCompanyName());
                            tvPhone.setText(data.getPhone());
                            tvAddress.setText(data.getDistrict());
                            tvCompanyMain.setText(data.getMainBusiness());
                            if (StringUtils.isNotEmpty(recommendCompanyDetailBean.getData().getProductPic())) {
                                // For example, "a.jpg,b.jpg" gives two pictures. Each becomes a
                                // CompanyProductBean with pic set and the caption from the same
                                // index in remarks.
                                List<String> productPics = Arrays.asList(recommendCompanyDetailBean.getData().getProductPic().split(","));
                                // Captions pair with pictures by index. Trailing empty entries are
                                // dropped by split, and with no captions the list is empty, so it
                                // can be shorter than productPics.
                                List<String> remarks = Arrays.asList(data.getProductPicIntroduce() == null ? new String[0] : data.getProductPicIntroduce().split(","));

                                List<CompanyProductBean> companyProductBeansList = new ArrayList<>();

                                // With pictures "a,b" and captions "x", remarks has one entry.
                                // remarks.get(1) then throws, the catch swallows it, and the
                                // second bean has no caption. Empty captions are skipped as well.
                                for (int i = 0; i < productPics.size(); i++) {
                                    CompanyProductBean companyProductBean = new CompanyProductBean();
                                    companyProductBean.setPic(productPics.get(i));
                                    try {
                                        if (StringUtils.isNotEmpty(remarks.get(i))) {
                                            companyProductBean.setProductPicIntroduce(remarks.get(i));
                                        }
                                    } catch (Exception e) {

                                    }
                                    companyProductBeansList.add(companyProductBean);
                                }

                                LogUtils.i("" + companyProductBeansList);

                                // Copied into an ArrayList because Bundle.putStringArrayList needs
                                // that type. The click listener below captures it.
                                ArrayList<String> imageList = new ArrayList<>(productPics);
                                goodsAdapter.setList(companyProductBeansList);
                                // Replaces the initView listener, so after a load a product click
                                // opens ImagePreActivity with imagePosition and imageList.
                                goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("imagePosition", position);
                                    bundle.putStringArrayList("imageList", imageList);
                                    UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
                                });
                            } else {
                                // Without product pictures the whole product section is hidden.
                                llChanPin.setVisibility(View.GONE);
                            }
                            tvCompanyDetails.setText(data.getEnterpriseIntroduction());
                            // A null album gives an empty list, but an empty string splits into
                            // one empty entry.
                            String[] split = data.getEnterpriseAlbum() == null ? new String[0] : data.getEnterpriseAlbum().split(",");
                            photos = Arrays.asList(split);

                            // The album click listener passes this same list, read through the
                            // photos field.
                            photoAdapter.setNewInstance(photos);
                            if (StringUtils.isNotEmpty(recommendCompanyDetailBean.getData().getCompanyPic())) {
                                // Banner images come from companyPic, separate from the album.
                                // This local goods hides the field of the same name.
                                List<String> goods = Arrays.asList(recommendCompanyDetailBean.getData().getCompanyPic().split(","));

                                // The indicator sits on the right, with a white dot for the
                                // selected page and grey for the others.
                                mBanner
                                        .addBannerLifecycleObserver(RecommendCompanyDetailActivity.this)//添加生命周期观察者
                                        .setAdapter(new ImageAdapter(goods))
                                        .setBannerRound(10f)
                                        .setIndicator(new CircleIndicator(RecommendCompanyDetailActivity.this))
                                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                                        .setIndicatorNormalColor(Color.parseColor("#999999"));
                            } else {
                                // Without company pictures the banner container is hidden.
                                mConstraintLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    /**
     * Same request and rendering as getData, but the introduction text is set before the product
     * section.
     */
    private void tokenGetData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        LogUtils.i(params.toString());
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        RecommendCompanyDetailBean recommendCompanyDetailBean = JSON.parseObject(response, RecommendCompanyDetailBean.class);
                        if ("000".equals(recommendCompanyDetailBean.getCode())) {
                            data = recommendCompanyDetailBean.getData();
                            tvName.setText(data.getName());
                            tvCompanyName.setText(data.getCompanyName());
                            tvPhone.setText(data.getPhone());
                            tvAddress.setText(data.getDistrict());
                            tvCompanyMain.setText(data.getMainBusiness());
                            tvCompanyDetails.setText(data.getEnterpriseIntroduction());
                            if (StringUtils.isNotEmpty(recommendCompanyDetailBean.getData().getProductPic())) {
                                List<String> productPics = Arrays.asList(recommendCompanyDetailBean.getData().getProductPic().split(","));
                                List<String> remarks = Arrays.asList(data.getProductPicIntroduce() == null ? new String[0] : data.getProductPicIntroduce().split(","));

                                List<CompanyProductBean> companyProductBeansList = new ArrayList<>();
                                for (int i = 0; i < productPics.size(); i++) {
                                    CompanyProductBean companyProductBean = new CompanyProductBean();
                                    companyProductBean.setPic(productPics.get(i));
                                    try {
                                        if (StringUtils.isNotEmpty(remarks.get(i))) {
                                            companyProductBean.setProductPicIntroduce(remarks.get(i));
                                        }
                                    } catch (Exception e) {
                                        // Reached when there are fewer captions than pictures; the
                                        // bean is still added without a caption.
                                        e.printStackTrace();
                                    }
                                    companyProductBeansList.add(companyProductBean);
                                }

                                LogUtils.i("" + companyProductBeansList);
                                ArrayList<String> imageList = new ArrayList<>(productPics);
                                goodsAdapter.setList(companyProductBeansList);

                                goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("imagePosition", position);
                                    bundle.putStringArrayList("imageList", imageList);
                                    UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
                                });
                            } else {
                                llChanPin.setVisibility(View.GONE);
                            }

                            String[] split = data.getEnterpriseAlbum() == null ? new String[0] : data.getEnterpriseAlbum().split(",");
                            // Replaces the field, so later album clicks pass this response's list.
                            photos = Arrays.asList(split);

                            photoAdapter.setNewInstance(photos);
                            if (StringUtils.isNotEmpty(recommendCompanyDetailBean.getData().getCompanyPic())) {
                                List<String> goods = Arrays.asList(recommendCompanyDetailBean.getData().getCompanyPic().split(","));

                                mBanner
                                        .addBannerLifecycleObserver(RecommendCompanyDetailActivity.this)//添加生命周期观察者
                                        .setAdapter(new ImageAdapter(goods))
                                        .setBannerRound(10f)
                                        .setIndicator(new CircleIndicator(RecommendCompanyDetailActivity.this))
                                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                                        .setIndicatorNormalColor(Color.parseColor("#999999"));
                            } else {
                                // Hides the banner container when no company pictures are given.
                                mConstraintLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    /**
     * Reads from data, which is assigned only by a successful response; until then call and
     * share do nothing.
     */
    @OnClick({R.id.title_left_imageview, R.id.iv_share, R.id.tv_call})
    public void onViewClicked(View view) {
        // Closes the screen, starts sharing, or dials the loaded phone number.
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_call:
                if (data != null) {
                    CallPhoneUtils.DIALPhone(mActivity, data.getPhone());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Passes the main business as the description, the share URL and the company name as the title
     * to ShareActivity.
     */
    private void share() {
        // Sharing goes ahead only when againJudgeLogin returns true and the company has loaded.
        if (CheckLoginDialog.againJudgeLogin(this) && data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", data.getMainBusiness());
            bundle.putString("shareUrl", data.getManufacturerDetailsShareUrl());
            bundle.putString("shareTitle", data.getCompanyName());
            // Stores the company id and module type "5" in WXCallBack's static fields before
            // ShareActivity starts. These values stay set after this activity finishes.
            WXCallBack.detailsId = String.valueOf(data.getId());
            WXCallBack.moduleType = "5";
            UiManager.startActivity(this, ShareActivity.class, bundle);
        }
    }
}
