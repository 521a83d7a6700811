/*
 * Lets the user buy or renew a membership. Price plans are loaded into a three-column grid, the
 * first plan is preselected, usable coupons for the selected plan are fetched, and the original
 * price, coupon amount and final price are shown. The open button first checks the agreement box
 * and login. It then posts an order to an apply or renew endpoint, chosen by the "moduleType"
 * extra. The returned order number is sent to the Alipay or WeChat prepay endpoint, and the
 * payload that comes back is handed to that SDK. Shared state is the selected plan in
 * memberListBean, the coupon in discountBean and couponId, and orderNo. A coupon picked on another
 * screen arrives through EventBus, and Alipay results return on the main thread through mHandler.
 */
package com.tellalin.sugar.ui.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
 * @Description 开通会员
 */
public class OpenMemberSingleActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Message code the Alipay worker thread puts on its result message; mHandler acts only on this
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private SaveAlipayOrderBean alipayOrderBean;
    /**
     * Grid adapter, created in setMemberPriceRecyclerAdapter before loadData so the response
     * callback can hand it the plan list.
     */
    VipPriceAdapter memberPriceRecyclerAdapter;
    /**
     * Backing list passed to the adapter with setNewInstance; the selection flags of its items are
     * changed in place, then the adapter is told to redraw.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_discount_describe)
    TextView tvDiscountDescribe;
    @BindView(R.id.tv_discount_time)
    TextView tvDiscountTime;
    @BindView(R.id.cb_discount)
    CheckBox cbDiscount;
    @BindView(R.id.tv_final_discount_price)
    TextView tvFinalDiscountPrice;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    /**
     * Currently selected plan. It stays null until a price-list response contains at least one
     * plan, and getDiscount, setDiscountContent and onEvent all dereference it.
     */
    private MemberListBean memberListBean;
    private String remark;
    private String payWay;
    /**
     * The "moduleType" extra; "2" selects the renew title and the renew endpoint, and any other
     * value, null included, selects the apply ones.
     */
    String type;
    /**
     * Sent with the order only on the renew path.
     */
    String memberNo;
    /**
     * Order number from the apply or renew response; it is copied into WXCallBack.outTradeNo
     * before either payment starts.
     */
    String orderNo;
    private DiscountBean discountBean;
    /**
     * Id of the first usable coupon or of one picked through DiscountSelEvent; openMember sends it
     * only while the coupon row is visible, its box is checked and discountBean is set.
     */
    private String couponId;
    private List<DiscountBean> discountBeanList;
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");

        //设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerViewOrderStyle.setLayoutManager(gridLayoutManager);
        String phone = SPUtils.get(JGApplication.context, "phone", "");

        // Masks the middle of the stored phone: for an 11-digit number, characters 3 to 6 become
        // four asterisks, and the first three and last four characters stay visible.
        if (StringUtils.isNotEmpty(phone)) {
            String startPhone = phone.substring(0, 3);
            String endPhone = phone.substring(7);
            String newPhone = startPhone + "****" + endPhone;
            mTvPhone.setText("电话：" + newPhone);
        }

        ImageLoaderManager.loadRoundImage(this, JGApplication.getUserDetailsBean().getData().getAvatarUrl(), ivHead, 200);
    }

    @Override
    protected void initBundle() {

    }

    /**
     * GETs the price templates with a fixed category and member type code, adding the
     * Authorization header only when a token exists. On a "000" code it replaces the list, selects
     * the first plan, shows its description, resets the coupon amount to zero and both prices to
     * the plan price, then fetches coupons for that plan. On a network error it only logs, so no
     * plan is selected.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("category", "1");
        params.put("memberTypeCode", "611");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/member/model/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(" 价格模板-获取列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(" 价格模板-获取列表" + response.toString());
                        MemberPriceListBean bean = JSON.parseObject(response, MemberPriceListBean.class);
                        if ("000".equals(bean.getCode())) {
                            // Clearing before addAll keeps a repeated load from doubling the
                            // plans.
                            memberListBeanList.clear();
                            memberListBeanList.addAll(bean.getData().getContent());
                            memberPriceRecyclerAdapter.setNewInstance(memberListBeanList);
                            if (memberListBeanList.size() > 0) {
                                memberListBean = memberListBeanList.get(0);
                                memberListBean.setSelection(true);
                                remark=memberListBean.getDesc();
                                mTvRemark.setText(remark);
                                // The plan description is also kept in a static on WXCallBack,
                                // outside this activity.
                                WXCallBack.openIntroduce = memberListBean.getDesc();
                                memberPriceRecyclerAdapter.notifyDataSetChanged();
                                // Starts from "no coupon" so a stale amount is not shown while
                                // getDiscount is still in flight.
                                tvFinalDiscountPrice.setText("-￥0");
                                tvNoDiscountPrice.setText("￥"+memberListBean.getPriceDisc());
                                tvFinalPrice.setText("￥"+memberListBean.getPriceDisc());
                                getDiscount();
                            }
                        }
                    }
                });
    }

    @Override
    protected void initTitle() {
        if ("2".equals(type)) {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setBackgroundRes(R.color.transparent)
                    .setMiddleTitleText("续费供求会员")
                    .setLeftTextOrImageListener(this);
            tvVipTag.setText("您已经成为会员");
        } else {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setBackgroundRes(R.color.transparent)
                    .setMiddleTitleText("开通供求会员")
                    .setLeftTextOrImageListener(this);
            tvVipTag.setText("您现在还不是会员，开通会员尊享会员权益");
        }
    }

    @Override
    protected void initData() {
        // Alipay is the default payment choice; openMember and its response both read this button
        // to pick the payment path.
        mRbAlipay.setChecked(true);
        // Must run before loadData, because the price-list callback calls setNewInstance and
        // notifyDataSetChanged on this adapter.
        setMemberPriceRecyclerAdapter();
        loadData();
    }

    /**
     * Opens the coupon list tagged "OPEN_VIP"; a chosen coupon is applied in onEvent when a
     * DiscountSelEvent is posted.
     */
    @OnClick(R.id.ll_discount)
    public void selDis() {
        Bundle bundle = new Bundle();
        bundle.putString("where", "OPEN_VIP");
        UiManager.startActivity(this, MyDiscountListActivity.class, bundle);
    }

    private void setMemberPriceRecyclerAdapter() {
        memberPriceRecyclerAdapter = new VipPriceAdapter();
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);
        // Clears every flag and then sets the clicked one, so exactly one plan is marked as
        // selected. Unlike loadData, it leaves tvFinalPrice alone, and the getDiscount callbacks
        // then rewrite it for the new plan.
        memberPriceRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (MemberListBean bean : memberListBeanList) {
                bean.setSelection(false);
            }
            memberListBean = memberListBeanList.get(position);
            memberListBean.setSelection(true);
            memberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(memberListBean.getDesc());
            WXCallBack.openIntroduce = memberListBean.getDesc();
            tvNoDiscountPrice.setText("￥"+memberListBean.getPriceDisc());
            tvFinalDiscountPrice.setText("-￥0");
            WXCallBack.openIntroduce = memberListBean.getDesc();
            getDiscount();
        });
    }

    /**
     * Requests the coupons usable for the selected plan's id. On an error it hides the coupon row
     * and shows the plain plan price. On a "000" code, an empty or null list hides the row, and
     * otherwise the first coupon is applied automatically. Because openMember sends a coupon only
     * while the row is visible, hiding the row is what stops an earlier coupon from being sent.
     */
    private void getDiscount() {
        GetCanUseDiscountUtil.getCanUseDiscount(this, memberListBean.getId()+"", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("我的优惠券" + e.getMessage());
                llDiscount.setVisibility(View.GONE);
                tvFinalPrice.setText("￥"+memberListBean.getPriceDisc());
                tvFinalDiscountPrice.setText("-￥0");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("我的优惠券" + response);
                // Shows the plain plan price first; setDiscountContent overwrites it with the
                // reduced price when a coupon exists.
                tvFinalPrice.setText("￥"+memberListBean.getPriceDisc());
                DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                if (discountListBean.getCode().equals("000")) {
                    discountBeanList = discountListBean.getData().getContent();
                    if (discountBeanList == null || discountBeanList.size() == 0) {
                        llDiscount.setVisibility(View.GONE);
                    } else {
                        llDiscount.setVisibility(View.VISIBLE);
                        discountBean = discountBeanList.get(0);
                        couponId = discountBean.getId();
                        setDiscountContent();
                    }
                } else {
                    tvFinalPrice.setText("￥"+memberListBean.getPriceDisc());
                    tvFinalDiscountPrice.setText("-￥0");
                }
            }
        });
    }

    /**
     * Fills the coupon row from discountBean, checks its box and shows the reduced price. The
     * validity field is parsed as a long and formatted as yyyy-MM-dd, so a non-numeric value
     * throws NumberFormatException. For example, a plan priced 99.0 with a coupon of "10" shows
     * "-￥10" and a final price of "￥89.0".
     */
    private void setDiscountContent() {
        tvDiscountPrice.setText(discountBean.getAmountOfMoney());
        cbDiscount.setChecked(true);
        tvFinalDiscountPrice.setText("-￥"+discountBean.getAmountOfMoney());
        String describe = String.format("(仅限购买%s天以上的会员使用)", discountBean.getUseThreshold());
        tvDiscountDescribe.setText(describe);
        tvDiscountTime.setText("有效期：" + DateUtils.convertToString(Long.parseLong(discountBean.getTermOfValidity()), "yyyy-MM-dd"));
        tvFinalDiscountPrice.setText("-￥"+discountBean.getAmountOfMoney());
        tvFinalPrice.setText("￥"+sub(memberListBean.getPriceDisc()+"",discountBean.getAmountOfMoney()));
    }

    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        // The agreement checkbox must be ticked before any order request is made.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();
    }

    /**
     * Confirms login and blocks rapid repeat clicks, then builds the order parameters from the
     * selected plan. The coupon is added only under the visibility, checkbox and discountBean
     * condition. The request is posted to the renew endpoint, with memberNo, when the type is "2",
     * and to the apply endpoint otherwise.
     */
    private void openMember() {
        if(!CheckLoginDialog.againJudgeLogin(mActivity)){
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick()) return;
        Map<String, String> params = new HashMap<>();
        // The payment name sent to the server is taken from the radio group at click time.
        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        params.put("categoryId", "1");
        // Without a plan (the price list failed or had none) there is nothing to order.
        if (memberListBean == null) {
            return;
        }
        params.put("duration", memberListBean.getDuration() + "");
        params.put("memberType", "128");
        params.put("modelId", memberListBean.getId() + "");
        params.put("payWay", payWay);
        if(llDiscount.getVisibility()==View.VISIBLE&&cbDiscount.isChecked()&&discountBean!=null){
            params.put("couponId", couponId);
        }
        params.put("priceDisc", memberListBean.getPriceDisc() + "");
        params.put("priceOrig", memberListBean.getPriceOrig() + "");
        params.put("times", memberListBean.getTimes() + "");
        LogUtils.i(params.toString());
        String url;
        if ("2".equals(type)) {
            url = "/member/renew";
            params.put("memberNo", memberNo);
        } else {
            url = "/member/apply";
        }
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(url))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("下单接口" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        try {
                            // The returned data is stored in orderNo and passed straight to a
                            // prepay call. The payment path follows the radio button's state when
                            // the response arrives, not when the order was sent.
                            if ("000".equals(baseBean.getCode())) {
                                if (mRbAlipay.isChecked()) {
                                    payZfbPrepay(orderNo = baseBean.getData());
                                } else {
                                    payWxPrepay(orderNo = baseBean.getData());
                                }
                            }
                        } catch (Exception e) {
                            setBtnIsUse(true);
                        }
                    }
                });
    }

    /**
     * Exchanges the order number for an Alipay order string; only a "000" response starts the
     * payment, and an error is just logged.
     */
    private void payZfbPrepay(String orderNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNumber);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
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

    /**
     * Exchanges the order number for a WeChat payment payload; only a "000" response reaches
     * wxPay, and an error is just logged.
     */
    private void payWxPrepay(String orderNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNumber);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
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
     * Parses the server's JSON into WxPayBean and copies its fields into a PayReq, which the
     * WeChat SDK sends. The outcome is not delivered to this activity, which is why the order
     * number is first stored in WXCallBack.
     */
    private void wxPay(String data) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        WxPayBean bean = JSON.parseObject(data, WxPayBean.class);
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getMch_id();
        request.prepayId = bean.getPrepay_id();
        request.nonceStr = bean.getNonce_str();
        request.timeStamp = bean.getTimestamp();
        // The WeChat app-payment API expects this fixed package value.
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();
        msgApi.sendReq(request);
        setBtnIsUse(true);
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its result
     * map is posted to mHandler, so the UI is updated on the main thread. The true argument asks
     * the SDK to show its loading indicator, and a null order string does nothing.
     */
    private void alipay(String data) {
        if (data != null) {
            try {
                final String orderInfo = data;   // 订单信息
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        // Set on the worker thread before the message is sent, so the static holds
                        // the order number by the time handleMessage runs.
                        WXCallBack.outTradeNo = orderNo;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                        LogUtils.e("支付宝支付1--------" + result);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();
                setBtnIsUse(true);
            }
        }
    }

    /**
     * Makes only the agreement title clickable and colored. "请您阅读并同意" is 7 characters, so indexes
     * 7 to 14, with an exclusive end of 15, cover the 8 characters of "《会员服务协议》".
     */
    @Override
    protected void initListener() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("请您阅读并同意《会员服务协议》");
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "会员服务协议")
                        .putExtra("url", "https://agreements.example/membershipServiceAgreement.html")
                );
            }
        };
        style.setSpan(clickableSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2B82FF"));
        style.setSpan(foregroundColorSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpan.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        //为TextView设置内容
        mTvClick.setText(style);
    }

    /**
     * Created with the no-argument constructor during field initialization, so it is bound to the
     * thread that builds the activity and runs handleMessage there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    WXCallBack.mark = "0";
                    setBtnIsUse(true);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success it posts LoginInBus(1) to the other EventBus subscribers,
                        // closes this screen and opens WXPayEntryActivity.
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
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
     * Listener for the title bar's left icon, registered in initTitle; any click routed here
     * closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Applies a coupon chosen on the coupon list screen. It updates couponId, the coupon texts and
     * the final price for the currently selected plan, using the same arithmetic as
     * setDiscountContent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountSelEvent event) {
        couponId=event.getBean().getId();
        String describe = String.format("(仅限购买%s天以上的会员使用)", event.getBean().getUseThreshold());
        tvDiscountDescribe.setText(describe);
        tvDiscountPrice.setText(event.getBean().getAmountOfMoney());
        tvDiscountTime.setText("有效期：" + DateUtils.convertToString(Long.parseLong(event.getBean().getTermOfValidity()), "yyyy-MM-dd"));
        tvFinalDiscountPrice.setText("-￥"+event.getBean().getAmountOfMoney());
        tvFinalPrice.setText("￥"+sub(memberListBean.getPriceDisc()+"",event.getBean().getAmountOfMoney()));
    }

    /**
     * Subtracts through BigDecimal.valueOf, which uses each double's shortest decimal string, so
     * 0.3 minus 0.1 gives 0.2 instead of the plain double result 0.19999999999999998. Non-numeric
     * text throws NumberFormatException and null throws NullPointerException from parseDouble.
     */
    public  double sub(String v1,String v2){
        BigDecimal b1=BigDecimal.valueOf(Double.parseDouble(v1));
        BigDecimal b2=BigDecimal.valueOf(Double.parseDouble(v2));
        return b1.subtract(b2).doubleValue();
    }

}
