/*
 * Lets the user buy or renew a membership plan and pay for it through Alipay or WeChat. initData
 * installs the plan grid adapter and loads the price list; the first plan is selected, and
 * getDiscount fetches coupons usable for it and fills in the original, discount and final price
 * labels. Tapping another plan, or a coupon selection arriving through onEvent, recomputes those
 * labels. The pay button checks the agreement box and login, posts an order to the apply or renew
 * endpoint, then requests a prepay payload for the chosen channel and hands it to the matching
 * payment SDK. Alipay results come back on a background thread and are relayed through mHandler to
 * the main thread, which finishes the screen on success.
 */
package com.tellalin.sugar.ui.activity.member;

import android.annotation.SuppressLint;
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
 * The selected plan (memberListBean) and the current coupon (couponId, discountBean) are state
 * shared across methods; the price labels, the order parameters and the payment callbacks all read
 * these fields.
 */
public class OpenMemberDemandActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;

    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;

    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;

    @BindView(R.id.id_tv_click)
    TextView mTvClick;

    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;

    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;

    @BindView(R.id.cb_discount)
    CheckBox cbDiscount;


    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;

    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;

    @BindView(R.id.tv_discount_describe)
    TextView tvDiscountDescribe;

    @BindView(R.id.tv_discount_time)
    TextView tvDiscountTime;

    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;

    @BindView(R.id.tv_final_discount_price)
    TextView tvFinalDiscountPrice;

    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;


    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;

    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;


    /**
     * The same list instance is handed to the adapter via setNewInstance, so the selection flags
     * set on its items are what the grid shows after notifyDataSetChanged.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    /**
     * Read from the moduleType extra. The value "2" switches the title, the tag text and the order
     * endpoint to renewal; any other value, including null, means a new membership.
     */
    String type;
    /**
     * Sent only with renewal orders.
     */
    String memberNo;


    VipPriceAdapter memberPriceRecyclerAdapter;

    private String remark;

    /**
     * The first coupon from the latest getDiscount response. openMember sends couponId only when
     * this is non-null.
     */
    private DiscountBean discountBean;
    private List<DiscountBean> discountBeanList;

    /**
     * The coupon id sent with the order. It is set from the first usable coupon, or replaced by a
     * coupon chosen through onEvent.
     */
    private String couponId;


    @Override
    protected void initView() {
        // initTitle reads type, so these extras must be read before the title is built.
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerViewOrderStyle.setLayoutManager(gridLayoutManager);
        String phone = SPUtils.get(JGApplication.context, "phone", "");

        if (StringUtils.isNotEmpty(phone)) {

            // Keeps the first three characters and everything from index 7 onward, so an 11-digit
            // number shows its first three and last four digits around the asterisks. The stored
            // value needs at least seven characters for substring(7).
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7);
            mTvPhone.setText("电话：" + maskedPhone);
        }

        ImageLoaderManager.loadRoundImage(this,JGApplication.getUserDetailsBean().getData().getAvatarUrl(),ivHead,200);
    }


    /**
     * Fetches the plan list with fixed category and member type filters. On success it replaces
     * the list contents, selects the first plan, shows its description and price with a zero
     * discount, and then calls getDiscount for that plan. An empty list leaves memberListBean null
     * and nothing selected. Network errors are only logged.
     */
    private void loadData() {

        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("category", "1");
        stringStringMap.put("memberTypeCode", "611");

        GetBuilder getBuilder = OkHttpUtils.get();

        // The token header is added only when a token exists, so the list can still load without a
        // login.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", ("bearer" + JGApplication.getAccess_token()));
        }

        getBuilder.url(InterfaceUrl.getInterfaceUrl("/member/model/getList"))
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(" 价格模板-获取列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(" 价格模板-获取列表" + response.toString());
                        MemberPriceListBean memberPriceListBean = JSON.parseObject(response, MemberPriceListBean.class);
                        // Any code other than "000" leaves the list and the labels unchanged.
                        if ("000".equals(memberPriceListBean.getCode())) {

                            memberListBeanList.clear();

                            memberListBeanList.addAll(memberPriceListBean.getData().getContent());
                            memberPriceRecyclerAdapter.setNewInstance(memberListBeanList);

                            if (memberListBeanList.size() > 0) {
                                memberListBean = memberListBeanList.get(0);

                                memberListBean.setSelection(true);
                                remark = memberListBean.getDesc();
                                mTvRemark.setText(remark);
                                // This static field in WXCallBack carries the plan description
                                // outside this activity.
                                WXCallBack.openIntroduce = memberListBean.getDesc();
                                memberPriceRecyclerAdapter.notifyDataSetChanged();
                                // The labels start with no discount; getDiscount overwrites them
                                // if a coupon is found.
                                tvFinalDiscountPrice.setText("-￥0");
                                tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
                                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                                getDiscount();

                            }

                        }
                    }
                });

    }

    @Override
    protected void initTitle() {
        // Renewal applies when type is "2". Otherwise the screen uses the open-membership title
        // and the not-yet-member tag.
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
        mRbAlipay.setChecked(true);

        // The adapter must exist before loadData runs, because the list response calls
        // setNewInstance and notifyDataSetChanged on it.
        setMemberPriceRecyclerAdapter();

        loadData();
    }


    /**
     * Asks GetCanUseDiscountUtil for the coupons usable with the selected plan's id. Every path
     * first resets the final price to the plan price. Only a non-empty list shows the discount
     * row, takes the first coupon and recomputes the price via setDiscountContent. A network error
     * hides the row; a non-"000" code leaves the row's visibility as it was. Requires
     * memberListBean to be set.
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
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                if (discountListBean.getCode().equals("000")) {
                    discountBeanList = discountListBean.getData().getContent();
                    // A missing or empty list hides the row, which also stops openMember from
                    // sending a coupon.
                    if (discountBeanList == null || discountBeanList.size() == 0) {
                        llDiscount.setVisibility(View.GONE);
                    } else {
                        llDiscount.setVisibility(View.VISIBLE);
                        discountBean = discountBeanList.get(0);
                        couponId = discountBean.getId();
                        setDiscountContent();
                    }
                } else {
                    tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                    tvFinalDiscountPrice.setText("-￥0");
                }

            }
        });
    }


    /**
     * Fills the coupon row from discountBean and ticks its checkbox, so the coupon is applied by
     * default. The final price is the plan price minus the coupon amount via sub. For example, a
     * plan at 30 with a coupon of 5 shows "￥25.0", because a double is printed.
     */
    private void setDiscountContent() {
        tvDiscountPrice.setText(discountBean.getAmountOfMoney());
        cbDiscount.setChecked(true);
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());
        String describe = String.format("(仅限购买%s天以上的会员使用)", discountBean.getUseThreshold());
        tvDiscountDescribe.setText(describe);
        // The validity is a numeric string parsed to a long; a non-numeric value throws
        // NumberFormatException.
        tvDiscountTime.setText("有效期：" + DateUtils.convertToString(Long.parseLong(discountBean.getTermOfValidity()), "yyyy-MM-dd"));
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());
        tvFinalPrice.setText("￥" + sub(memberListBean.getPriceDisc() + "", discountBean.getAmountOfMoney()));
    }


    /**
     * Subtracts two decimal strings through BigDecimal.valueOf, which uses the double's shortest
     * string form. So 0.3 minus 0.1 gives 0.2, instead of the 0.19999999999999998 that plain
     * double subtraction gives. Both strings must parse as doubles, or parseDouble throws.
     */
    public double sub(String v1, String v2) {
        BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(v1));
        BigDecimal b2 = BigDecimal.valueOf(Double.parseDouble(v2));
        return b1.subtract(b2).doubleValue();
    }


    /**
     * Opens the coupon list with where=OPEN_VIP. onEvent below applies any DiscountSelEvent that
     * is delivered to this activity.
     */
    @OnClick(R.id.ll_discount)
    public void selDis() {
        Bundle b = new Bundle();
        b.putString("where", "OPEN_VIP");
        UiManager.startActivity(this, MyDiscountListActivity.class, b);
    }


    /**
     * Creates the plan adapter and its tap handling. A tap clears every plan's selection, selects
     * the tapped plan, resets the discount label to zero and fetches coupons again, because coupon
     * eligibility is queried by plan id.
     */
    private void setMemberPriceRecyclerAdapter() {

        memberPriceRecyclerAdapter = new VipPriceAdapter();
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);
        memberPriceRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The loop variable shadows the field only inside the loop; the assignment after the
            // loop sets the field.
            for (MemberListBean memberListBean : memberListBeanList) {
                memberListBean.setSelection(false);
            }
            memberListBean = memberListBeanList.get(position);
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

    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        // No order is placed until the agreement checkbox is ticked.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity,"请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();
    }

    /**
     * Builds and posts the order. The login and double-click checks come first. The order carries
     * the selected plan's duration, id, prices and times, the payment channel label and, when
     * applied, the coupon id. The response data is stored as orderNo and passed to the prepay call
     * for whichever channel's radio button is checked.
     */
    private void openMember() {

        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String url;
        Map<String, String> stringMap = new HashMap<>();
        if (mRbAlipay.isChecked()) {
            // payWay holds the channel label that is sent as a request parameter.
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        stringMap.put("categoryId", "1");
        // Without a plan (the price list failed or had none) there is nothing to order.
        if (memberListBean == null) {
            return;
        }
        stringMap.put("duration", memberListBean.getDuration() + "");
        stringMap.put("memberType", "411");
        stringMap.put("modelId", memberListBean.getId() + "");
        stringMap.put("payWay", payWay);

        // All three conditions are needed: the row is shown, the box is ticked and a coupon is
        // loaded. Otherwise the order goes out without a coupon.
        if (llDiscount.getVisibility() == View.VISIBLE && cbDiscount.isChecked() && discountBean != null) {
            stringMap.put("couponId", couponId);
        }

        stringMap.put("priceDisc", memberListBean.getPriceDisc() + "");
        stringMap.put("priceOrig", memberListBean.getPriceOrig() + "");

        stringMap.put("times", memberListBean.getTimes() + "");
        LogUtils.i(stringMap.toString());

        // Renewal posts to /member/renew with memberNo; all other types post to /member/apply.
        if ("2".equals(type)) {
            url = InterfaceUrl.getInterfaceUrl("/member/renew");
            stringMap.put("memberNo", memberNo);
        } else {
            url = InterfaceUrl.getInterfaceUrl("/member/apply");
        }

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", ("bearer" + JGApplication.getAccess_token()))
                .params(stringMap)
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
                        // An exception raised while starting prepay is caught so it does not
                        // escape the callback, and setBtnIsUse(true) is called instead.
                        try {
                            if ("000".equals(baseBean.getCode())) {
                                if (mRbAlipay.isChecked()) {
                                    payZfbPrepay(orderNo = baseBean.getData());
                                } else {
                                    payWxPrepay(orderNo = baseBean.getData());
                                }
                            }
                        } catch (Exception e1) {
                            setBtnIsUse(true);
                        }
                    }
                });
    }

    /**
     * Exchanges the order number for an Alipay order string. When the code is "000", the returned
     * data is passed to alipay; failures are only logged.
     */
    private void payZfbPrepay(String orderNo) {

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("orderNo", orderNo);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", ("bearer" + JGApplication.getAccess_token()))
                .params(stringMap)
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
     * Does the same exchange for WeChat. Here the returned data is a JSON payload that wxPay
     * parses into a payment request.
     */
    private void payWxPrepay(String orderNo) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("orderNo", orderNo);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", ("bearer" + JGApplication.getAccess_token()))
                .params(stringMap)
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
     * Builds a WeChat PayReq from the prepay JSON and sends it through an IWXAPI created with a
     * null app id. The order number and mark are stored in WXCallBack's static fields before
     * sending, so whatever handles the WeChat result can read them.
     */
    private void wxPay(String response) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        WxPayBean payBean = JSON.parseObject(response, WxPayBean.class);

        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";

        PayReq request = new PayReq();
        request.appId = payBean.getAppid();
        request.partnerId = payBean.getMch_id();
        request.prepayId = payBean.getPrepay_id();
        request.nonceStr = payBean.getNonce_str();
        request.timeStamp = payBean.getTimestamp();
        // A fixed package value, not taken from the server payload.
        request.packageValue = "Sign=WXPay";
        request.sign = payBean.getSign();
        iwxapi.sendReq(request);
        setBtnIsUse(true);
    }

    /**
     * The channel label, set in openMember.
     */
    private   String payWay;
    /**
     * PayTask.payV2 blocks until the payment finishes, so it runs on a new thread. Its result map
     * is wrapped in a Message tagged SDK_PAY_FLAG and sent to mHandler, which handles it on the
     * main thread where views can be touched. A null order string does nothing.
     */
    private void alipay(String response) {
        if (response != null) {
            try {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(response, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        // orderNo is read at payment time, after openMember's response has set it.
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
     * The message tag that mHandler switches on; other values are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The order number from the order response, shared by wxPay and the Alipay runnable.
     */
    String orderNo;
    private SaveAlipayOrderBean alipayOrderBean;
    /**
     * The currently selected plan; it stays null until the price list loads with at least one
     * entry.
     */
    private MemberListBean memberListBean;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so its
     * messages run on the main thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Resets WXCallBack.mark the same way wxPay does, before the result is
                    // checked.
                    WXCallBack.mark = "0";
                    setBtnIsUse(true);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new LoginInBus(1));


                        // finish is called before the result screen is started, after the
                        // LoginInBus(1) event above has been posted.
                        OpenMemberDemandActivity.this.finish();
                        // 支付成功跳转至WXPayEntryActivity
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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

    /**
     * Turns characters 7 to 15 of the 15-character prompt, the bracketed agreement title, into a
     * blue clickable link that opens the agreement in MyWebActivity. The double-click guard keeps
     * rapid taps from opening several pages.
     */
    @Override
    protected void initListener() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("请您阅读并同意《会员服务协议》");
        ClickableSpan clickableSpanWithUnderline = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name", "会员服务协议")
                        .putExtra("url", "https://api.app.example/sugarapi/membershipServiceAgreement.html"));
            }
        };
        spannableStringBuilder.setSpan(clickableSpanWithUnderline, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(Color.parseColor("#2B82FF"));
        spannableStringBuilder.setSpan(foregroundColor, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(spannableStringBuilder);
    }


    /**
     * Applies a coupon chosen from the coupon list: updates couponId and the coupon labels, then
     * recomputes the final price against the selected plan with sub. discountBean and the discount
     * checkbox are not changed here, and memberListBean must already be set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountSelEvent affairsEvent) {

        couponId = affairsEvent.getBean().getId();
        String describe = String.format("(仅限购买%s天以上的会员使用)", affairsEvent.getBean().getUseThreshold());
        tvDiscountDescribe.setText(describe);
        tvDiscountPrice.setText(affairsEvent.getBean().getAmountOfMoney());
        tvDiscountTime.setText("有效期：" + DateUtils.convertToString(Long.parseLong(affairsEvent.getBean().getTermOfValidity()), "yyyy-MM-dd"));
        tvFinalDiscountPrice.setText("-￥" + affairsEvent.getBean().getAmountOfMoney());
        tvFinalPrice.setText("￥" + sub(memberListBean.getPriceDisc() + "", affairsEvent.getBean().getAmountOfMoney()));

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }


    /**
     * The listener given to the title bar's back control; any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }


    @Override
    protected void initBundle() {

    }

    private void setBtnIsUse(boolean isUse) {
    }

    public void dealFailOrder() {

    }


    /**
     * Returns true; onEvent receives events only while this activity is registered with EventBus.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

}
