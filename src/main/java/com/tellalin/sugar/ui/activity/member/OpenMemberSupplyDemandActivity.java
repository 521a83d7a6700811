/*
 * Runs the screen for buying or renewing a supply-and-demand membership, from price list to
 * payment. initData shows a three-column price grid, loads the price list, selects its first plan
 * and then fetches usable coupons, applying the first one to the shown total. Tapping a grid cell
 * reselects the plan and fetches coupons again, while a coupon chosen elsewhere arrives through
 * onEvent. Paying requires the agreement box to be ticked; the order is posted to the apply or
 * renew endpoint, and the returned order number goes to an Alipay or WeChat prepay call and then
 * to that SDK. The selected plan, coupon and order number live in fields shared by these
 * callbacks, and static fields on WXCallBack carry the order number and plan text onward.
 */
package com.tellalin.sugar.ui.activity.member;

import android.annotation.SuppressLint;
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
 * Implements View.OnClickListener only for the title bar's back button; initTitle registers it,
 * and onClick closes the screen.
 */
public class OpenMemberSupplyDemandActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;
    /**
     * Description of the selected plan, first set when the price list loads.
     */
    private String remark;
    /**
     * Tag on the Message that the Alipay thread sends to mHandler, so handleMessage can tell the
     * payment result apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    private SaveAlipayOrderBean alipayOrderBean;
    /**
     * Backing list for the price grid; it is cleared and refilled in place, so the adapter and
     * click positions always index this same list.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    VipPriceAdapter memberPriceRecyclerAdapter;
    /**
     * orderNo is assigned when the order request succeeds and is then copied to WXCallBack;
     * memberNo comes from the intent and is sent only on renewal.
     */
    String orderNo, memberNo;
    private String payWay;
    /**
     * The currently selected plan, or null until the price list has loaded with at least one
     * entry; prices, coupons and the order all read from it.
     */
    private MemberListBean memberListBean;
    /**
     * The intent's moduleType; "2" selects the renewal title and the renew endpoint, and any other
     * value, including null, selects opening.
     */
    String type;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;
    @BindView(R.id.cb_discount)
    CheckBox cbDiscount;
    @BindView(R.id.tv_final_discount_price)
    TextView tvFinalDiscountPrice;
    @BindView(R.id.tv_discount_describe)
    TextView tvDiscountDescribe;
    @BindView(R.id.tv_discount_time)
    TextView tvDiscountTime;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    /**
     * The coupon last taken from the coupon query, and its id; couponId is also replaced by
     * onEvent when the user picks another coupon.
     */
    private DiscountBean discountBean;
    private String couponId;
    private List<DiscountBean> discountBeanList;

    /**
     * Returns true so the base class is asked to register for EventBus; onEvent below relies on
     * that registration to receive coupon selections.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Protected so a subclass can return its own member type code; the same value is sent when
     * listing prices and when placing the order.
     */
    protected String memberType() {
        return "611";
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initView() {
        // Both extras may be absent, leaving type and memberNo null, which takes the opening path
        // in initTitle and openMember.
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerViewOrderStyle.setLayoutManager(gridLayoutManager);
        // Masks the saved phone by keeping the first three characters and everything from index 7,
        // e.g. 12345678901 becomes 123****8901; the value must hold at least seven characters for
        // substring(7).
        String phone = SPUtils.get(JGApplication.context, "phone", "");
        if (StringUtils.isNotEmpty(phone)) {
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7);
            mTvPhone.setText("电话：" + maskedPhone);
        }

        // The avatar comes from the cached user details on JGApplication and is drawn with rounded
        // corners.
        ImageLoaderManager.loadRoundImage(this, JGApplication.getUserDetailsBean().getData().getAvatarUrl(), ivHead,
                200);

    }

    /**
     * Requests the price list for category 1 and this screen's member type, then selects the first
     * plan and starts the coupon lookup for it.
     */
    private void loadData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("category", "1");
        map.put("memberTypeCode", memberType());

        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when a token exists, so the price list can be
        // requested while logged out.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/member/model/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(" 价格模板-获取列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.i(" 价格模板-获取列表" + response.toString());

                        MemberPriceListBean memberListBean = JSON.parseObject(response, MemberPriceListBean.class);
                        // Only a "000" code updates the grid; any other code or a network error
                        // leaves the list and selection unchanged.
                        if ("000".equals(memberListBean.getCode())) {
                            memberListBeanList.clear();
                            memberListBeanList.addAll(memberListBean.getData().getContent());

                            // The adapter receives the same list object that the item click
                            // listener indexes by position.
                            memberPriceRecyclerAdapter.setNewInstance(memberListBeanList);

                            // With an empty list no plan is selected, memberListBean stays null,
                            // and openMember later returns without ordering.
                            if (memberListBeanList.size() > 0) {
                                OpenMemberSupplyDemandActivity.this.memberListBean = memberListBeanList.get(0);
                                OpenMemberSupplyDemandActivity.this.memberListBean.setSelection(true);
                                remark = OpenMemberSupplyDemandActivity.this.memberListBean.getDesc();
                                mTvRemark.setText(remark);
                                // The plan description is also kept in a static field on
                                // WXCallBack, for use outside this activity after payment.
                                WXCallBack.openIntroduce = OpenMemberSupplyDemandActivity.this.memberListBean.getDesc();
                                memberPriceRecyclerAdapter.notifyDataSetChanged();

                                // Shows the full plan price with no deduction until getDiscount
                                // answers and may apply a coupon.
                                tvFinalDiscountPrice.setText("-￥0");
                                tvNoDiscountPrice.setText("￥" + OpenMemberSupplyDemandActivity.this.memberListBean.getPriceDisc());
                                tvFinalPrice.setText("￥" + OpenMemberSupplyDemandActivity.this.memberListBean.getPriceDisc());
                                getDiscount();
                            }
                        }
                    }

                });

    }


    @Override
    protected void initTitle() {
        // Only the title text and the membership tag differ between renewing and opening.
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

        // Alipay starts preselected; openMember and the order callback read this button to choose
        // the payment path.
        mRbAlipay.setChecked(true);
        // The adapter must exist before loadData, whose response calls setNewInstance on it.
        setMemberPriceRecyclerAdapter();
        loadData();

    }

    /**
     * Queries coupons usable for the selected plan's id; on success with at least one coupon, the
     * first one is shown and subtracted from the price, otherwise the coupon row is hidden.
     */
    private void getDiscount() {
        GetCanUseDiscountUtil.getCanUseDiscount(this, memberListBean.getId() + "", new StringCallback() {
            @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the coupon row is hidden, so openMember sends no couponId, and the
                // full price is shown.
                LogUtils.e("我的优惠券" + e.getMessage());
                llDiscount.setVisibility(View.GONE);
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                tvFinalDiscountPrice.setText("-￥0");
            }

            @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("我的优惠券" + response);

                // The full price is shown first and is overwritten by setDiscountContent only when
                // a coupon is applied.
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                DiscountListBean discountBeanList = JSON.parseObject(response, DiscountListBean.class);

                if (discountBeanList.getCode().equals("000")) {
                    OpenMemberSupplyDemandActivity.this.discountBeanList = discountBeanList.getData().getContent();
                    // A null or empty content list hides the coupon row, which keeps couponId out
                    // of the order because openMember checks that the row is visible.
                    if (OpenMemberSupplyDemandActivity.this.discountBeanList == null || OpenMemberSupplyDemandActivity.this.discountBeanList.size() == 0) {
                        llDiscount.setVisibility(View.GONE);
                    } else {
                        llDiscount.setVisibility(View.VISIBLE);
                        discountBean = OpenMemberSupplyDemandActivity.this.discountBeanList.get(0);
                        couponId = discountBean.getId();
                        // discountBean and couponId must be set before this call, since it reads
                        // the coupon's amount, threshold and expiry.
                        setDiscountContent();
                    }
                } else {
                    tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                    tvFinalDiscountPrice.setText("-￥0");
                }
            }
        });
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    private void setDiscountContent() {
        // Fills in the coupon amount, usage threshold in days and expiry date, ticks the coupon
        // box, and shows the total as plan price minus coupon amount.
        tvDiscountPrice.setText(discountBean.getAmountOfMoney());
        cbDiscount.setChecked(true);
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());

        String describe = String.format("(仅限购买%s天以上的会员使用)", discountBean.getUseThreshold());
        tvDiscountDescribe.setText(describe);

        // termOfValidity is parsed as a long timestamp, so a non-numeric value throws
        // NumberFormatException here.
        String time = DateUtils.convertToString(Long.parseLong(discountBean.getTermOfValidity()), "yyyy-MM-dd");
        tvDiscountTime.setText("有效期：" + time);

        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());
        // For example, a plan price of 99.9 and a coupon amount of "10" show as ￥89.9.
        tvFinalPrice.setText("￥" + sub(memberListBean.getPriceDisc() + "", discountBean.getAmountOfMoney()));

    }

    /**
     * double 相减
     */
    public double sub(String v1, String v2) {
        // Both strings are parsed as doubles and subtracted as BigDecimal, e.g. "0.3" minus "0.1"
        // gives 0.2, where plain double subtraction gives 0.19999999999999998; a non-numeric
        // string throws NumberFormatException.
        BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(v1));
        BigDecimal b2 = BigDecimal.valueOf(Double.parseDouble(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Opens the coupon list with where set to OPEN_VIP; the chosen coupon arrives back through
     * onEvent.
     */
    @OnClick(R.id.tv_sel_dis)
    public void selDis() {
        Bundle mBundle = new Bundle();
        mBundle.putString("where", "OPEN_VIP");
        UiManager.startActivity(OpenMemberSupplyDemandActivity.this, MyDiscountListActivity.class, mBundle);
    }

    /**
     * Creates the grid adapter and makes tapping a cell select that plan alone.
     */
    private void setMemberPriceRecyclerAdapter() {
        memberPriceRecyclerAdapter = new VipPriceAdapter();
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);

        memberPriceRecyclerAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Clears every selection flag first, so exactly one plan is marked after the tap.
            for (MemberListBean bean : memberListBeanList) {
                bean.setSelection(false);
            }
            memberListBean = memberListBeanList.get(position);
            memberListBean.setSelection(true);
            memberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(memberListBean.getDesc());
            WXCallBack.openIntroduce = memberListBean.getDesc();
            tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
            // The deduction is reset to zero before getDiscount runs again for the new plan,
            // because the previous coupon may not apply to it.
            tvFinalDiscountPrice.setText("-￥0");
            WXCallBack.openIntroduce = memberListBean.getDesc();
            getDiscount();
        });
    }

    /**
     * Entry point of payment: nothing is ordered unless the agreement box is ticked.
     */
    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();
    }

    private void openMember() {
        // Stops when the login check fails or the tap counts as a repeat, so a quick double tap
        // cannot place two orders.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();

        // The readable payment name is sent as payWay, and the same radio button later picks the
        // prepay endpoint.
        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";

        } else {
            payWay = "微信";
        }

        params.put("categoryId", "1");
        // memberListBean is set by loadData or a grid tap. Without one (the price list failed or
        // had none) there is nothing to order.
        if (memberListBean == null) {
            return;
        }
        // Duration, model id and both prices come from the selected plan and are sent alongside
        // the member type code.
        params.put("duration", memberListBean.getDuration() + "");
        params.put("memberType", memberType());
        params.put("modelId", memberListBean.getId() + "");
        params.put("payWay", payWay);
        // couponId is sent only while the coupon row is visible, its box is ticked and a coupon
        // was loaded by getDiscount.
        if (llDiscount.getVisibility() == View.VISIBLE&&cbDiscount.isChecked()){
            if (discountBean!=null){
                params.put("couponId", couponId);
            }
        }

        params.put("priceDisc", memberListBean.getPriceDisc() + "");
        params.put("priceOrig", memberListBean.getPriceOrig() + "");
        params.put("times", memberListBean.getTimes() + "");

        LogUtils.i(params.toString());
        String url;
        // Renewal posts to /member/renew and adds memberNo; every other type posts to
        // /member/apply.
        if ("2".equals(type)) {
            url = InterfaceUrl.getInterfaceUrl("/member/renew");
            params.put("memberNo", memberNo);
        } else {
            url = InterfaceUrl.getInterfaceUrl("/member/apply");
        }

        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("下单接口" + response);

                // On "000" the data field holds the order number, which is stored in orderNo and
                // passed to the prepay call of the chosen method; any exception raised in this
                // step is caught below.
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                try {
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
     * Posts the order number to the Alipay prepay endpoint and, on "000", hands the returned order
     * string to alipay.
     */
    private void payZfbPrepay(String data) {

        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", data);

        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(map)
                .build().execute(new StringCallback() {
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
     * Posts the order number to the WeChat prepay endpoint and, on "000", hands the returned JSON
     * to wxPay.
     */
    private void payWxPrepay(String data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", data);

        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(map)
                .build().execute(new StringCallback() {
            @SuppressLint("ShowToast")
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
     * Parses the WeChat prepay JSON into a PayReq and sends it through the WeChat open SDK, which
     * opens the WeChat client to pay.
     */
    private void wxPay(String data) {

        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);

        WxPayBean wxPayBean = JSON.parseObject(data, WxPayBean.class);

        // The order number and a "0" mark are stored in static WXCallBack fields, the same fields
        // the Alipay path sets.
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";
        PayReq req = new PayReq();

        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getMch_id();
        req.prepayId = wxPayBean.getPrepay_id();
        req.nonceStr = wxPayBean.getNonce_str();
        req.timeStamp = wxPayBean.getTimestamp();
        // The WeChat SDK expects this fixed package value for app payments.
        req.packageValue = "Sign=WXPay";
        req.sign = wxPayBean.getSign();
        wxapi.sendReq(req);
        setBtnIsUse(true);

    }


    /**
     * Runs the Alipay SDK's PayTask.payV2 on a new thread because it blocks until the payment
     * ends, then passes the result map to mHandler on the main thread.
     */
    private void alipay(final String response) {
        if (response != null) {
            try {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(response, true);

                        // The result travels as a Message tagged with SDK_PAY_FLAG, so the view
                        // and navigation work in handleMessage runs on the main thread rather than
                        // on this worker thread.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus decides the branch; resultInfo is read but not used.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    WXCallBack.mark = "0";
                    setBtnIsUse(true);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        EventBus.getDefault().post(new LoginInBus(1));
                        // On success, a LoginInBus(1) event is posted, this screen closes and
                        // WXPayEntryActivity opens.
                        finish();
                        startActivity(new Intent(mActivity, com.tellalin.sugar.wxapi.WXPayEntryActivity.class));
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than success shows a short failure toast and leaves the
                        // user on this screen.
                        dealFailOrder();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void initListener() {
        // Builds the agreement line with a clickable, blue 《会员服务协议》 that opens the agreement page.
        SpannableStringBuilder spanb = new SpannableStringBuilder();
        spanb.append("请您阅读并同意《会员服务协议》");
        spanb.setSpan(new ClickableSpan() { //点击《会员服务协议》打开协议页面
            @Override
            public void onClick(View widget) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "会员服务协议")
                        .putExtra("url", "https://api.example-app.example/membershipServiceAgreement.html"));
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 7 to 15 cover 《会员服务协议》 including both brackets: the sentence is 15 characters
        // and the opening bracket is its eighth.
        spanb.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(spanb);
    }

    public void dealFailOrder() {

    }

    private void setBtnIsUse(boolean isSuccess) {
    }

    /**
     * Applies a coupon chosen in the coupon list: it replaces couponId and the shown amount,
     * threshold, expiry and total, without changing discountBean or the coupon box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountSelEvent event) {
        couponId = event.getBean().getId();
        String describe = String.format("(仅限购买%s天以上的会员使用)", event.getBean().getUseThreshold());
        tvDiscountDescribe.setText(describe);
        tvDiscountPrice.setText(event.getBean().getAmountOfMoney());
        // As in setDiscountContent, termOfValidity must be a numeric timestamp string.
        String time = DateUtils.convertToString(Long.parseLong(event.getBean().getTermOfValidity()), "yyyy-MM-dd");
        tvDiscountTime.setText("有效期：" + time);
        tvFinalDiscountPrice.setText("-￥" + event.getBean().getAmountOfMoney());
        // Subtracts from the currently selected plan, so memberListBean must already be set when
        // the event arrives.
        tvFinalPrice.setText("￥" + sub(memberListBean.getPriceDisc() + "", event.getBean().getAmountOfMoney()));

    }

    /**
     * Only the title bar's back control is wired to this listener, so any click here closes the
     * screen.
     */
    @Override
    public void onClick(View v) {

        finish();
    }
}
