/*
 * Lets the user pick a membership price plan, apply a coupon, accept the service agreement and pay
 * through Alipay or WeChat Pay, either as a first purchase or as a renewal (moduleType "2").
 * initData sets up the grid adapter and then loads the plans. The first plan is selected
 * automatically, and getDiscount fetches coupons for it; the first coupon returned fills the
 * discount row. Tapping a plan or receiving a DiscountSelEvent recomputes the prices shown. The
 * pay button creates an order on the server, requests prepay data for the chosen channel and hands
 * that data to the payment SDK, while the selected plan, coupon and order number live in fields,
 * and some values are copied into WXCallBack's static fields.
 */
package com.tellalin.sugar.ui.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.member.VipPriceAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.DiscountSelEvent;
import com.tellalin.sugar.bus.LoginInBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.PayResult;
import com.tellalin.sugar.entity.SaveAlipayOrderBean;
import com.tellalin.sugar.entity.WxPayBean;
import com.tellalin.sugar.entity.member.MemberListBean;
import com.tellalin.sugar.entity.member.MemberPriceListBean;
import com.tellalin.sugar.entity.mine.DiscountBean;
import com.tellalin.sugar.entity.mine.DiscountListBean;
import com.tellalin.sugar.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.sugar.ui.activity.other.MyWebActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.DateUtils;
import com.tellalin.sugar.utlis.GetCanUseDiscountUtil;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.wxapi.WXCallBack;
import com.tellalin.sugar.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc :  开通价格套餐
 */
public class OpenMemberOfferActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    /**
     * Message.what tag for Alipay results posted from the payment thread to mHandler; messages
     * with any other what are ignored.
     */
    private final static int SDK_PAY_FLAG = 1;
    /**
     * Backing list for the plan grid: cleared and refilled on each successful load, and indexed by
     * the adapter's click position.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    VipPriceAdapter memberPriceRecyclerAdapter;
    /**
     * Currently selected plan; null until the plan list returns at least one entry or a plan is
     * tapped. getDiscount, setDiscountContent and openMember all read it.
     */
    private MemberListBean memberListBean;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;      //  复选框
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;             //  备注
    @BindView(R.id.id_tv_click)
    TextView mTvClick;
    private String remark;
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    /**
     * Chinese label of the payment channel, sent verbatim to the order API and chosen in
     * openMember from the Alipay radio button.
     */
    private String payWay;
    /**
     * Order number returned by the apply or renew call; wxPay and the Alipay thread copy it into
     * WXCallBack.outTradeNo.
     */
    String orderNo;
    private SaveAlipayOrderBean alipayOrderBean;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.tv_final_discount_price)
    TextView tvFinalDiscountPrice;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    /**
     * Read from the memberNo extra and posted only with renewals.
     */
    private String memberNo;
    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;
    /**
     * Read from the moduleType extra; "2" switches the title, the tag text and the order endpoint
     * to renewal, and null counts as a first purchase.
     */
    private String type;// 2续费 其他开通

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.cb_discount)
    CheckBox cbDiscount;
    @BindView(R.id.tv_discount_describe)
    TextView tvDiscountDescribe;
    @BindView(R.id.tv_discount_time)
    TextView tvDiscountTime;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;

    /**
     * Coupon currently applied: set to the first usable coupon by getDiscount or replaced by
     * onEvent, and its id is sent as couponId.
     */
    private DiscountBean discountBean;
    private List<DiscountBean> discountBeanList;


    /**
     * Receives the Alipay result map from the background payment thread so that the Toast, finish
     * and startActivity calls run on the thread that owns this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in alipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    /*
                     * 获取交易状态码，具体状态代码请参看文档
                     */
                    String resultStatus = payResult.getResultStatus();
                    // Resets the shared WXCallBack.mark flag to "0", the same value wxPay sets
                    // before launching WeChat.
                    WXCallBack.mark = "0";

                    setBtnIsUse(true);

                    // On "9000" this posts LoginInBus(1) on EventBus, closes this screen and opens
                    // WXPayEntryActivity as the result screen; every other status is reported as a
                    // failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        dealFailOrder();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void setBtnIsUse(boolean b) {

    }

    public void dealFailOrder() {

    }

    /**
     * 接口需要
     */
    @Override
    protected void initBundle() {

    }

    /**
     * 渲染布局
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initView() {
        // Both extras may be absent: type then stays null and is treated as a first purchase by
        // initTitle and openMember.
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");
        // 会员价格列表布局管理器
        GridLayoutManager recyclerLayoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerViewOrderStyle.setLayoutManager(recyclerLayoutManager);
        String phone = SPUtils.get(JGApplication.context, "phone", "");
        if (StringUtils.isNotEmpty(phone)) {
            // Keeps the first three characters and everything from index 7 on, so 13800001111
            // shows as 138****1111.
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            mTvPhone.setText("电话：" + maskedPhone);
        }

        // Round avatar of the logged-in user, taken from the application-wide user details.
        ImageLoaderManager.loadRoundImage(this, JGApplication.getUserDetailsBean().getData().getAvatarUrl(), ivHead, 200);
    }


    /**
     * Fetches the plan templates with a GET, sending category 1 and member type code 111, the same
     * code openMember posts as memberType. The bearer header is added only when a token is stored,
     * and a network error is only logged, which leaves the grid empty.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();

        params.put("category", "1");

        params.put("memberTypeCode", "111");

        GetBuilder url = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            url.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        GetBuilder getBuilder = url.url(InterfaceUrl.getInterfaceUrl("/member/model/getList"));
        getBuilder.params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(" 价格模板-获取列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(" 价格模板-获取列表" + response);
                MemberPriceListBean memberPriceListBean = JSON.parseObject(response, MemberPriceListBean.class);
                String code = memberPriceListBean.getCode();
                // Any other code changes nothing. On "000" the list is replaced and, if it is
                // non-empty, the first plan is preselected, the prices are reset to its discounted
                // price with no coupon, and coupons are fetched for it.
                if ("000".equals(code)) {

                    memberListBeanList.clear();
                    memberListBeanList.addAll(memberPriceListBean.getData().getContent());
                    memberPriceRecyclerAdapter.setNewInstance(memberListBeanList);

                    // 默认选择第一条
                    if (memberListBeanList.size() > 0) {
                        memberListBean = memberListBeanList.get(0);
                        memberListBean.setSelection(true);
                        remark = memberListBean.getDesc();
                        mTvRemark.setText(remark);
                        WXCallBack.openIntroduce = memberListBean.getDesc();//备注
                        memberPriceRecyclerAdapter.notifyDataSetChanged();
                        tvFinalDiscountPrice.setText("-￥0");
                        tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
                        tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                        getDiscount();
                    }

                }

            }
        });
    }


    /**
     * 初始化标题头
     */
    @Override
    protected void initTitle() {
        // Both branches build the same back-button title bar and differ only in the title and the
        // status text.
        if ("2".equals(type)) {
            new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("续费报价会员")
                    .setBackgroundRes(R.color.transparent)
                    .setLeftTextOrImageListener(this);
            tvVipTag.setText("您已经成为会员");

        } else {
            new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("开通报价会员")
                    .setBackgroundRes(R.color.transparent)
                    .setLeftTextOrImageListener(this);
            tvVipTag.setText("您现在还不是会员，开通会员尊享会员权益");
        }
    }


    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        // 默认支付宝支付
        mRbAlipay.setChecked(true);
        // The adapter must exist before loadData's response calls setNewInstance on it.
        setMemberPriceRecyclerAdapter();
        loadData();
    }

    @OnClick(R.id.ll_discount)
    public void selDis() {
        // Opens the coupon list with where=OPEN_VIP; onEvent applies any DiscountSelEvent received
        // afterwards.
        Bundle bundle = new Bundle();
        bundle.putString("where", "OPEN_VIP");
        UiManager.startActivity(this, MyDiscountListActivity.class, bundle);
    }

    /**
     * Asks for coupons usable with the selected plan's id. With coupons, the row is shown and the
     * first one is applied through setDiscountContent; with none, the row is hidden, which also
     * makes openMember omit couponId. On a network error the row is hidden and the total falls
     * back to the plan price.
     */
    private void getDiscount() {
        GetCanUseDiscountUtil.getCanUseDiscount(this, memberListBean.getId() + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("我的优惠券" + e.getMessage());
                llDiscount.setVisibility(View.GONE);
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                tvFinalDiscountPrice.setText("-￥0");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("我的优惠券" + response);
                // The total is reset first so that switching plans never keeps the previous
                // coupon's total; setDiscountContent overwrites it when a coupon exists.
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                if (discountListBean.getCode().equals("000")) {
                    discountBeanList = discountListBean.getData().getContent();
                    if (discountBeanList == null || discountBeanList.size() == 0) {
                        llDiscount.setVisibility(View.GONE);
                        return;
                    }
                    llDiscount.setVisibility(View.VISIBLE);
                    discountBean = discountBeanList.get(0);
                    setDiscountContent();

                } else {
                    tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                    tvFinalDiscountPrice.setText("-￥0");
                }

            }
        });
    }

    /**
     * Shows the applied coupon and recomputes the total, so memberListBean and discountBean must
     * both be set. Checking cbDiscount matters because openMember sends couponId only while the
     * box is checked and the row is visible. Example: priceDisc 98 and amountOfMoney "10" display
     * as ￥88.0, since sub returns a double.
     */
    private void setDiscountContent() {


        tvDiscountPrice.setText(discountBean.getAmountOfMoney());

        cbDiscount.setChecked(true);

        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());


        String descri = "(仅限购买%s天以上的会员使用)";
        // %s takes the coupon's usage threshold, so a threshold of 30 yields (仅限购买30天以上的会员使用).
        String format = String.format(descri, discountBean.getUseThreshold());
        tvDiscountDescribe.setText(format);

        // termOfValidity is parsed as a long and formatted as yyyy-MM-dd; a non-numeric value
        // throws NumberFormatException here.
        tvDiscountTime.setText("有效期：" + DateUtils.convertToString(Long.parseLong(discountBean.getTermOfValidity()), "yyyy-MM-dd"));

        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());

        tvFinalPrice.setText("￥" + sub(memberListBean.getPriceDisc() + "", discountBean.getAmountOfMoney()));

    }

    /**
     * Subtracts v2 from v1 through BigDecimal values built from each double's shortest decimal
     * form, so 0.3 minus 0.1 returns 0.2 instead of the 0.19999999999999998 plain double
     * arithmetic gives. A non-numeric string throws NumberFormatException and a null one throws
     * NullPointerException.
     */
    public double sub(String v1, String v2) {
        BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(v1));
        BigDecimal b2 = BigDecimal.valueOf(Double.parseDouble(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 会员价格RecyclerView适配器,用于显示当前会员全部的价格
     */
    private void setMemberPriceRecyclerAdapter() {
        memberPriceRecyclerAdapter = new VipPriceAdapter();
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);

        // 设置单击事件
        memberPriceRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (MemberListBean memberListBean : memberListBeanList) {
                memberListBean.setSelection(false);
            }
            // 选择点击的那一条
            memberListBean = memberListBeanList.get(position);
            // 设置当前行为true,让当前行有选中样式
            memberListBean.setSelection(true);
            memberPriceRecyclerAdapter.notifyDataSetChanged();

            mTvRemark.setText(memberListBean.getDesc());
            WXCallBack.openIntroduce = memberListBean.getDesc();
            tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
            tvFinalDiscountPrice.setText("-￥0");
            WXCallBack.openIntroduce = memberListBean.getDesc();

            getDiscount();

        });
    }

    /**
     * 监听器初始化
     */
    @Override
    protected void initListener() {

        /**
         * 设置点击字体效果
         */
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String content = "请您阅读并同意《会员服务协议》";
        builder.append(content);
        // The clickable span and the color span both cover indices 7 to 15, the eight characters
        // 《会员服务协议》 including the brackets, which end the 15-character text.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Ignores a rapid second tap so the agreement page is not opened twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "会员服务协议")
                        .putExtra("url", "https://api.app.example/agreement/membershipServiceAgreement.html"));
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(builder);
    }


    /**
     * 标题头监听器实现
     */
    @Override
    public void onClick(View v) {
        // Registered in initTitle as the title bar's back listener; any click routed here closes
        // the screen.
        finish();
    }


    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        // No order starts until the agreement box is checked; the toast repeats the agreement
        // prompt.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();
    }

    /**
     * 开通会员
     */
    private void openMember() {

        // Returns early when CheckLoginDialog reports that there is no valid login.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }

        // Drops a press that NoDoubleClickUtils reports as too quick, so one double tap does not
        // post two orders.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (mRbAlipay.isChecked()) {// 判断当前选择中的支付方式
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        params.put("categoryId", "1");
        // memberListBean is set only once the price list returns at least one entry, or when the
        // user taps a plan. Without one there is nothing to order.
        if (memberListBean == null) {
            return;
        }
        params.put("duration", memberListBean.getDuration() + "");
        params.put("memberType", "111");
        params.put("modelId", memberListBean.getId() + "");
        params.put("payWay", payWay);
        // A coupon is sent only while its row is visible, meaning getDiscount found coupons, and
        // its box is checked, so unchecking the box orders at full price.
        if (llDiscount.getVisibility() == View.VISIBLE && cbDiscount.isChecked()) {

            if (discountBean != null) {
                params.put("couponId", discountBean.getId());
            }

        }
        params.put("priceDisc", memberListBean.getPriceDisc() + "");
        params.put("priceOrig", memberListBean.getPriceOrig() + "");
        params.put("times", memberListBean.getTimes() + "");
        LogUtils.i(params.toString());
        String url;
        // Renewals post to /member/renew and add memberNo; every other type posts to
        // /member/apply.
        if ("2".equals(type)) {
            url = InterfaceUrl.getInterfaceUrl("/member/renew");
            params.put("memberNo", memberNo);
        } else {
            url = InterfaceUrl.getInterfaceUrl("/member/apply");
        }

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // Unlike in loadData, the token header is added here without checking whether a token is
        // stored.
        postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.e("下单接口" + response);
                LogUtils.e("下单接口" + response);

                BaseBean dataBean = JSON.parseObject(response, BaseBean.class);
                try {
                    // The data of a "000" reply is the order number. It is kept in orderNo for the
                    // payment steps, and the channel follows the radio button as it stands when
                    // the reply arrives. A null parse result is caught by the try block.
                    if ("000".equals(dataBean.getCode())) {
                        String order = orderNo = dataBean.getData();
                        if (mRbAlipay.isChecked()) {
                            payZfbPrepay(order);
                        } else {
                            payWxPrepay(order);
                        }

                    }
                } catch (Exception e) {
                    setBtnIsUse(true);
                }
            }
        });

    }

    /**
     * 支付预下单
     */
    private void payZfbPrepay(String orderNo) {
        // Exchanges the order number for the Alipay order string that alipay hands to the SDK. The
        // parameter, not the field, is posted, and any other code or a network error stops the
        // flow after logging.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"));
        postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    alipay(baseBean.getData());
                }
            }
        });
    }

    private void payWxPrepay(String orderNo) {
        // Same exchange for WeChat Pay; the reply's data is a JSON string that wxPay parses into
        // the request fields.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"));
        postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    wxPay(baseBean.getData());
                }
            }
        });
    }

    /**
     * 微信支付
     */

    private void wxPay(String data) {
        // The request fields are copied from WxPayBean, and packageValue is the fixed Sign=WXPay
        // value that a WeChat app-payment request requires. sendReq only launches WeChat, and no
        // payment result is handled in this class.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        WxPayBean payBean = JSON.parseObject(data, WxPayBean.class);
        // Set before WeChat is launched so that the shared WXCallBack fields hold this order.
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";
        PayReq req = new PayReq();
        req.appId = payBean.getAppid();
        req.partnerId = payBean.getMch_id();
        req.prepayId = payBean.getPrepay_id();
        req.nonceStr = payBean.getNonce_str();
        req.timeStamp = payBean.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = payBean.getSign();
        api.sendReq(req);//调起支付


        setBtnIsUse(true);
    }

    /**
     * 安卓端支付宝支付
     */
    private void alipay(String response) {
        String orderInfo;

        if (response != null) {
            orderInfo = response;   // 订单信息
            try {
                // PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs off the
                // UI thread and its result map is posted to mHandler; passing true asks the SDK to
                // show its loading indicator.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;

                        // Set before the message is sent, so the value is in place when mHandler
                        // opens the result screen.
                        WXCallBack.outTradeNo = orderNo;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                        LogUtils.e("支付宝支付1--------" + result);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();

                setBtnIsUse(true);
            }
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountSelEvent event) {
        discountBean = event.getBean();
        setDiscountContent();
    }
}
