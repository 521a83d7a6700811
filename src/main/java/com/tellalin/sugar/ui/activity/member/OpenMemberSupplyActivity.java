/*
 * Runs the screen for buying or renewing a supply-and-demand membership: it loads the price plans,
 * selects the first one, looks up usable coupons for it and shows the original price, the discount
 * and the final price. The selected plan (memberListBean), the coupon (discountBean, couponId) and
 * the order number (orderNo) are shared fields that the network callbacks fill in and the later
 * steps read. Tapping the open button, after the agreement check, posts an order. The returned
 * order number is then sent to an Alipay or WeChat prepay endpoint, and the SDK payment is
 * launched with the result. A coupon picked on another screen arrives as a DiscountSelEvent and
 * replaces the coupon shown here.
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

import androidx.annotation.NonNull;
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

public class OpenMemberSupplyActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    /**
     * Created by setMemberPriceRecyclerAdapter, which initData calls before loadData so that the
     * load callback always finds an adapter to fill.
     */
    VipPriceAdapter memberPriceRecyclerAdapter;
    /**
     * Backing list for the plan grid; cleared and refilled on each successful load, and the item
     * click listener indexes it by adapter position.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;

    /**
     * "2" selects the renewal path (renewal title, /member/renew endpoint, memberNo sent); any
     * other value, including null, opens a new membership.
     */
    String type;
    /**
     * Only sent to the server on the renewal path.
     */
    String memberNo;
    /**
     * Set from the order response just before the prepay call, then copied into
     * WXCallBack.outTradeNo by both payment channels.
     */
    String orderNo;
    /**
     * 支付宝支付结果
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * First usable coupon from getDiscount; onEvent replaces only couponId and the texts, not this
     * field, which openMember checks for null before sending a coupon.
     */
    private DiscountBean discountBean;
    private List<DiscountBean> discountBeanList;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_discount_describe)
    TextView tvDiscountDescribe;
    @BindView(R.id.tv_discount_time)
    TextView tvDiscountTime;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    /**
     * 自定义的开通会员对象
     */
    private MemberListBean memberListBean;
    /**
     * 备注信息
     */
    private String remark;
    /**
     * Label sent as payWay in the order request, taken from the Alipay radio button at the moment
     * of the tap.
     */
    private String payWay;
    private SaveAlipayOrderBean alipayOrderBean;
    /**
     * Sent with the order only when the coupon row is visible and its checkbox is checked; both
     * getDiscount and onEvent overwrite it.
     */
    private String couponId;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_final_discount_price)
    TextView tvFinalDiscountPrice;
    @BindView(R.id.cb_discount)
    CheckBox cbDiscount;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;


    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    /**
     * 支付宝支付业务
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by PayTask.payV2 in alipay().
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Resets the shared WXCallBack.mark to "0" before either outcome, the same
                    // value wxPay sets.
                    WXCallBack.mark = "0";
                    setBtnIsUse(true);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        //支付失败
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        dealFailOrder();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerViewOrderStyle.setLayoutManager(gridLayoutManager);


        // Masks the stored phone number by keeping the first 3 characters and everything from
        // index 7 on, so "12345678901" becomes "123****8901".
        String phone = SPUtils.get(JGApplication.context, "phone", "");
        if (StringUtils.isNotEmpty(phone)) {
            String prePhone = phone.substring(0, 3);
            String aft = phone.substring(7);
            phone = prePhone + "****" + aft;
            mTvPhone.setText("电话：" + phone);
        }
        // Shows the avatar as a round image, passing 200 as the corner value.
        ImageLoaderManager.loadRoundImage(this, JGApplication.getUserDetailsBean().getData().getAvatarUrl(), ivHead, 200);


    }

    /**
     * Fetches the price templates with category "1" and memberTypeCode "611"; the Authorization
     * header is added only when a token exists.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", "1");
        //供求会员
        params.put("memberTypeCode", "611");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/member/model/getList"))
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged, so the grid stays empty and memberListBean
                // stays null.
                LogUtils.i(" 价格模板-获取列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(" 价格模板-获取列表" + response.toString());
                MemberPriceListBean memberPriceListBean = JSON.parseObject(response, MemberPriceListBean.class);
                // "000" is the success code; any other code leaves the list and the selection as
                // they were.
                if ("000".equals(memberPriceListBean.getCode())) {
                    memberListBeanList.clear();
                    memberListBeanList.addAll(memberPriceListBean.getData().getContent());
                    memberPriceRecyclerAdapter.setNewInstance(memberListBeanList);
                    if (memberListBeanList.size() > 0) {
                        //默认选中第1项
                        memberListBean = memberListBeanList.get(0);
                        memberListBean.setSelection(true);
                        remark = memberListBean.getDesc();
                        mTvRemark.setText(remark);
                        WXCallBack.openIntroduce = memberListBean.getDesc();
                        //价格模板适配器刷新
                        memberPriceRecyclerAdapter.notifyDataSetChanged();
                        // Shows a zero discount with final price equal to priceDisc until the
                        // coupon lookup answers.
                        tvFinalDiscountPrice.setText("-￥0");
                        tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
                        tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                        // Chained here so the coupon lookup uses the plan just selected.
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
        // Alipay is the default; openMember treats any unchecked state as WeChat.
        mRbAlipay.setChecked(true);

        setMemberPriceRecyclerAdapter();
        loadData();
    }

    /**
     * 获取可用优惠卷
     */
    private void getDiscount() {

        // Coupons are queried by the selected plan's id as a string; this runs on every plan
        // change, so the coupon follows the plan.
        GetCanUseDiscountUtil.getCanUseDiscount(this, memberListBean.getId() + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("我的优惠券" + e.getMessage());
                // Hiding the row also keeps couponId out of the order, because openMember sends it
                // only while the row is visible.
                llDiscount.setVisibility(View.GONE);
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                tvFinalDiscountPrice.setText("-￥0");

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("我的优惠券" + response);
                // Final price is reset to the plan price before parsing, so a response with no
                // coupons leaves the undiscounted price.
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                if (discountListBean.getCode().equals("000")) {
                    discountBeanList = discountListBean.getData().getContent();
                    if (discountBeanList == null || discountBeanList.size() == 0) {
                        llDiscount.setVisibility(View.GONE);
                    } else {
                        llDiscount.setVisibility(View.VISIBLE);
                        // Takes the first coupon in the list automatically and shows it as checked
                        // through setDiscountContent.
                        discountBean = discountBeanList.get(0);
                        couponId = discountBean.getId();
                        setDiscountContent();
                    }
                } else {

                    // A non-"000" code resets the prices but leaves the coupon row's visibility as
                    // it was.
                    tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                    tvFinalDiscountPrice.setText("-￥0");
                }

            }
        });
    }


    /**
     * Fills the coupon row and computes final price = priceDisc − coupon amount through sub; with
     * 99 and "20" the text becomes "￥79.0", because a double is concatenated.
     */
    private void setDiscountContent() {
        tvDiscountPrice.setText(discountBean.getAmountOfMoney());
        cbDiscount.setChecked(true);
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());
        String text = String.format("(仅限购买%s天以上的会员使用)", discountBean.getUseThreshold());
        tvDiscountDescribe.setText(text);
        // termOfValidity must parse as a long, or Long.parseLong throws NumberFormatException.
        tvDiscountTime.setText("有效期：" + DateUtils.convertToString(Long.parseLong(discountBean.getTermOfValidity()), "yyyy-MM-dd"));
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());
        tvFinalPrice.setText("￥" + sub(memberListBean.getPriceDisc() + "", discountBean.getAmountOfMoney()));
    }

    /**
     * 处理订单逻辑
     */
    public void dealFailOrder() {

    }


    @OnClick(R.id.ll_discount)
    public void selDis() {
        Bundle bundle = new Bundle();
        bundle.putString("where", "OPEN_VIP");
        UiManager.startActivity(this, MyDiscountListActivity.class, bundle);
    }

    /**
     * 开通会员-价格配置项-适配器
     */
    private void setMemberPriceRecyclerAdapter() {
        memberPriceRecyclerAdapter = new VipPriceAdapter();
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);

        memberPriceRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The loop variable shadows the field here; only the assignment after the loop changes
            // the selected plan field.
            for (MemberListBean memberListBean : memberListBeanList) {
                memberListBean.setSelection(false);
            }
            memberListBean = memberListBeanList.get(position);
            memberListBean.setSelection(true);
            memberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(memberListBean.getDesc());
            WXCallBack.openIntroduce = memberListBean.getDesc();
            // Shows a zero discount for now; getDiscount then sets the final price and any coupon
            // for the new plan.
            tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
            tvFinalDiscountPrice.setText("-￥0");
            WXCallBack.openIntroduce = memberListBean.getDesc();
            getDiscount();
        });
    }

    /**
     * 会员开通/续费
     */
    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        // Nothing is ordered until the agreement checkbox is ticked.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();
    }

    /**
     * 开通供求会员
     */
    private void openMember() {
        // Stops if the login check fails or the tap counts as a double click, so one tap makes at
        // most one order.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick() == true) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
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
        params.put("duration", "" + memberListBean.getDuration());
        params.put("memberType", "211");
        //模板配置ID
        params.put("modelId", "" + memberListBean.getId());
        params.put("payWay", payWay);
        // A coupon is attached only if three things hold: the row is visible, the checkbox is
        // checked and discountBean has been set.
        if (llDiscount.getVisibility() == View.VISIBLE) {
            if (cbDiscount.isChecked() && discountBean != null) {
                params.put("couponId", couponId);
            }
        }
        params.put("priceDisc", "" + memberListBean.getPriceDisc());
        params.put("priceOrig", "" + memberListBean.getPriceOrig());
        params.put("times", "" + memberListBean.getTimes());
        LogUtils.i(params.toString());
        String url;
        // Renewal posts to /member/renew with memberNo; every other type posts to /member/apply.
        if ("2".equals(type)) {
            //会员续费
            url = InterfaceUrl.getInterfaceUrl("/member/renew");
            params.put("memberNo", memberNo);
        } else {
            url = InterfaceUrl.getInterfaceUrl("/member/apply");
        }

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());

        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("下单接口" + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                try {
                    // On success, data is the new order number; it is stored in orderNo inside the
                    // call argument. The payment channel is read again from the radio button when
                    // the response arrives.
                    if ("000".equals(baseBean.getCode())) {
                        //获取支付信息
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
     * Parses both strings as doubles and subtracts with BigDecimal.valueOf, which uses the
     * doubles' shortest decimal form, so "0.3" minus "0.1" gives 0.2 and not 0.19999999999999998.
     * Non-numeric input throws NumberFormatException.
     */
    public double sub(String v1, String v2) {
        BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(v1));
        BigDecimal b2 = BigDecimal.valueOf(Double.parseDouble(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * @param prepayOrderNo
     * @description: 获取支付宝支付信息
     */
    private void payZfbPrepay(String prepayOrderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", prepayOrderNo);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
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
                    //处理支付
                    alipay(baseBean.getData());
                }
            }
        });
    }

    /**
     * @param prepayOrderNo
     * @description: 获取微信支付信息
     */
    private void payWxPrepay(String prepayOrderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", prepayOrderNo);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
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
                    //处理微信支付
                    wxPay(baseBean.getData());
                }
            }
        });
    }

    /**
     * @param extend
     * @description: 微信支付处理
     */
    private void wxPay(String extend) {
        // No app id is given when the API object is created; the app id travels inside the request
        // built below.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        //微信支付解析
        WxPayBean wxPayBean = JSON.parseObject(extend, WxPayBean.class);
        // Stores the order number and mark in WXCallBack's static fields before the request is
        // sent.
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";

        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppid();
        request.partnerId = wxPayBean.getMch_id();
        request.prepayId = wxPayBean.getPrepay_id();
        request.nonceStr = wxPayBean.getNonce_str();
        request.timeStamp = wxPayBean.getTimestamp();
        // Fixed package value that the WeChat SDK app-payment request takes.
        request.packageValue = "Sign=WXPay";
        request.sign = wxPayBean.getSign();

        api.sendReq(request);
        setBtnIsUse(true);
    }

    private void setBtnIsUse(boolean result) {
    }

    /**
     * A null order string is ignored; otherwise payment runs on a new thread.
     */
    private void alipay(String response) {
        if (response != null) {
            try {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user leaves the Alipay flow, so it runs off the
                        // main thread, and its result map goes back through mHandler with what =
                        // SDK_PAY_FLAG.
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(response, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        // outTradeNo is set on the worker thread only after the payment call
                        // returns.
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
    protected void initListener() {
        // Makes the agreement name inside the hint tappable; tapping it opens MyWebActivity with
        // the agreement page.
        String text = "请您阅读并同意《会员服务协议》";
        SpannableStringBuilder spanStr = new SpannableStringBuilder(text);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                 startActivity(new Intent(mActivity, MyWebActivity.class)
                         .putExtra("name", "会员服务协议")
                          .putExtra("url","https://api.member-portal.example/portal_api/membershipServiceAgreement.html"));

            }
        };
        // Span runs from index 7, where "《" starts after the seven characters "请您阅读并同意", to 7 + 8
        // = 15, the end of the text.
        spanStr.setSpan(clickSpan, 7, "《会员服务协议》".length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")), 7, "《会员服务协议》".length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(spanStr);

    }

    @Override
    protected boolean registerEventBus() {
        // Returning true has the base class register this activity, so onEvent receives
        // DiscountSelEvent.
        return true;
    }

    @Override
    public void onClick(View v) {
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountSelEvent event) {
        couponId = event.getBean().getId();
        String text = String.format("(仅限购买%s天以上的会员使用)", event.getBean().getUseThreshold());
        tvDiscountDescribe.setText(text);
        tvDiscountPrice.setText(event.getBean().getAmountOfMoney());
        tvDiscountTime.setText("有效期：" + DateUtils.convertToString(Long.parseLong(event.getBean().getTermOfValidity()), "yyyy-MM-dd"));
        tvFinalDiscountPrice.setText("-￥" + event.getBean().getAmountOfMoney());
        tvFinalPrice.setText("￥" + sub(memberListBean.getPriceDisc() + "", event.getBean().getAmountOfMoney()));
    }
}
