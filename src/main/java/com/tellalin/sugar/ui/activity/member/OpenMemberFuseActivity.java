/*
 * Runs the fused-membership purchase screen: it loads price plans into a horizontal list, lets the
 * user pick one plan and a payment method, and pays for the chosen plan. Once the agreement box is
 * checked, a tap on the pay button goes from onViewClicked to openMember, which posts a new or
 * renewal order depending on the "moduleType" extra. The order number that comes back feeds a
 * prepay request for Alipay or WeChat Pay, and that response drives either PayTask on a worker
 * thread or a PayReq to the WeChat SDK. The Alipay result comes back through mHandler on the main
 * thread. memberListBean, orderNo and the static WXCallBack fields carry state across these async
 * steps.
 */
package com.tellalin.sugar.ui.activity.member;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.member.MemberPriceRecyclerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.LoginInBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.PayResult;
import com.tellalin.sugar.entity.SaveAlipayOrderBean;
import com.tellalin.sugar.entity.WxPayBean;
import com.tellalin.sugar.entity.member.MemberListBean;
import com.tellalin.sugar.entity.member.MemberPriceListBean;
import com.tellalin.sugar.ui.activity.other.MyWebActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.wxapi.WXCallBack;
import com.tellalin.sugar.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OpenMemberFuseActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;
    /**
     * The adapter holds memberListBeanList by reference, so the list is changed in place
     * (clear/addAll) rather than replaced; a new list would not reach the adapter.
     */
    MemberPriceRecyclerAdapter memberPriceRecyclerAdapter;
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    /**
     * The currently selected plan; it stays null until loadData finds at least one plan or the
     * user taps one, and openMember does nothing while it is null.
     */
    private MemberListBean memberListBean;
    /**
     * Set from the order response just before the prepay call; wxPay and the Alipay thread copy it
     * into WXCallBack.outTradeNo.
     */
    String orderNo;
    /**
     * Message code that links the Alipay worker thread's message to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private SaveAlipayOrderBean alipayOrderBean;
    private String remark;
    /**
     * From the "moduleType" extra: "2" selects the renewal title and endpoint, and any other
     * value, null included, selects opening.
     */
    private String type;
    private String payWay;
    /**
     * Sent only with renewal orders.
     */
    private String memberNo;

    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // Plans are laid out side by side in a horizontal list.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewOrderStyle.setLayoutManager(layoutManager);
        try {
            String phone = SPUtils.get(JGApplication.context, "phone", "");
            if (StringUtils.isNotEmpty(phone)) {
                // Masks the middle digits, e.g. "12345678901" becomes "123" + "****" + "8901" =
                // "123****8901"; a number shorter than 7 characters makes substring throw, and the
                // catch leaves only the label.
                String newphone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                mTvPhone.setText("电话：" + newphone);
            }
        } catch (Exception e) {
            mTvPhone.setText("电话：");
            e.printStackTrace();
        }
    }

    /**
     * Fetches the plan list for category 1. The token header is added only when a token exists. On
     * code "000" the shared list is refilled and the first plan is preselected; an error is only
     * logged, which leaves memberListBean as it was.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", "1");
        params.put("memberTypeCode", "1211");

        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/member/model/getList")).params(params).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        LogUtils.i(" 价格模板-获取列表" + e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.i(" 价格模板-获取列表" + response);
                        MemberPriceListBean memberOrderListBean = JSON.parseObject(response, MemberPriceListBean.class);
                        if ("000".equals(memberOrderListBean.getCode())) {
                            memberListBeanList.clear();
                            memberListBeanList.addAll(memberOrderListBean.getData().getContent());

                            if (memberListBeanList.size() > 0) {
                                // Preselecting the first plan lets the user pay without tapping a
                                // plan.
                                memberListBean = memberListBeanList.get(0);
                                memberListBean.setSelection(true);
                                remark = memberListBean.getDesc();
                                mTvRemark.setText(remark);
                                // The plan description is also mirrored into a static WXCallBack
                                // field, here and on each tap.
                                WXCallBack.openIntroduce = memberListBean.getDesc();
                                memberPriceRecyclerAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }

    @Override
    protected void initTitle() {
        // type is read in initView; if it is still null here, the opening title is shown.
        if ("2".equals(type)) {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("续费融合会员")
                    .setLeftTextOrImageListener(this);
        } else {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("开通融合会员")
                    .setLeftTextOrImageListener(this);
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // Alipay is the default; openMember treats anything other than the Alipay button as
        // WeChat.
        mRbAlipay.setChecked(true);
        // The adapter must exist before loadData, because loadData's response calls
        // notifyDataSetChanged on it.
        setMemberPriceRecyclerAdapter();
        loadData();
    }

    private void setMemberPriceRecyclerAdapter() {
        memberPriceRecyclerAdapter = new MemberPriceRecyclerAdapter(mActivity, memberListBeanList);
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);
        memberPriceRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // All flags are cleared before the tapped one is set, so exactly one plan is marked
            // selected.
            for (MemberListBean bean : memberListBeanList) {
                bean.setSelection(false);
            }
            memberListBean = memberListBeanList.get(position);
            memberListBean.setSelection(true);
            memberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(memberListBean.getDesc());
            WXCallBack.openIntroduce = memberListBean.getDesc();
        });

    }

    @Override
    protected void initListener() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("请您阅读并同意《会员服务协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "会员服务协议")
                        .putExtra("url", "https://api.member-portal.example/agreement/membershipServiceAgreement.html"));
            }
        };
        // In the 15-character agreement text, offsets 7 to 15 cover the bracketed agreement title,
        // brackets included; if the text changes, both spans' offsets must change with it.
        spannableStringBuilder.setSpan(clickableSpan, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2B82FF"));
        spannableStringBuilder.setSpan(foregroundColorSpan,
                7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        this.mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(spannableStringBuilder);
    }

    @OnClick({R.id.id_btn_open_member})
    public void onViewClicked() {
        // Ordering is blocked until the agreement box is ticked; the toast repeats the agreement
        // prompt.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();
    }

    private void openMember() {
        // The login check runs before the double-click guard, so a rejected login does not use up
        // the guard.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // payWay is the label sent to the server; the prepay endpoint is chosen separately from
        // the radio button below.
        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";
        } else {
            //微信支付
            payWay = "微信";
        }
        params.put("categoryId", "1");
        // Needs memberListBean, which is set by loadData or an item tap. Without one (the price
        // list failed or had no plans) there is nothing to order.
        if (memberListBean == null) {
            return;
        }
        // Plan values become strings by concatenation, so a null field would be sent as "null".
        params.put("duration", memberListBean.getDuration() + "");
        params.put("memberType", "1211");
        params.put("modelId", memberListBean.getId() + "");
        params.put("payWay", payWay);
        params.put("priceDisc", memberListBean.getPriceDisc() + "");
        params.put("priceOrig", memberListBean.getPriceOrig() + "");
        params.put("times", memberListBean.getTimes() + "");
        LogUtils.i(params.toString());
        String url;
        // Renewal posts to a different endpoint and adds the member number; all other params are
        // shared with opening.
        if ("2".equals(type)) {
            url = InterfaceUrl.getInterfaceUrl("/member/renew");
            params.put("memberNo", memberNo);
        } else {
            url = InterfaceUrl.getInterfaceUrl("/member/apply");
        }
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("下单接口" + response);
                LogUtils.e("下单接口" + response);
                BaseBean payBean = JSON.parseObject(response, BaseBean.class);
                try {
                    // The order response's data is passed straight on as the prepay call's
                    // orderNo, and kept in orderNo for the pay results. A non-"000" code ends the
                    // flow with no message.
                    if ("000".equals(payBean.getCode())) {
                        // The payment method is read again at response time, so switching the
                        // radio button while the order is in flight changes which prepay runs.
                        if (mRbAlipay.isChecked()) {
                            payZfbPrepay(orderNo = payBean.getData());
                        } else {
                            payWxPrepay(orderNo = payBean.getData());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while branching, such as a null payBean, lands here.
                    setBtnIsUse(true);
                }
            }
        });
    }

    /**
     * 支付宝
     */
    private void payZfbPrepay(String orderNo) {
        // Sends the order number to the Alipay prepay endpoint; on "000" the response data is the
        // order string handed to alipay.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean payBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(payBean.getCode())) {
                    alipay(payBean.getData());
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void payWxPrepay(String orderNo) {
        // Same as the Alipay path but against the WeChat endpoint; the response data is the JSON
        // that wxPay parses.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean payBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(payBean.getCode())) {
                    wxPay(payBean.getData());
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(String data) {
        // The API is created without an app id; the PayReq below takes its appId from the server
        // response.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        WxPayBean wxPayBean = JSON.parseObject(data, WxPayBean.class);
        //封装微信支付参数
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppid();
        request.partnerId = wxPayBean.getMch_id();
        request.prepayId = wxPayBean.getPrepay_id();
        request.nonceStr = wxPayBean.getNonce_str();
        request.timeStamp = wxPayBean.getTimestamp();
        // WeChat's app-pay protocol expects this fixed package value, not one taken from the
        // response.
        request.packageValue = "Sign=WXPay";
        request.sign = wxPayBean.getSign();
        //发起请求
        api.sendReq(request);
        setBtnIsUse(true);
    }

    /**
     * 支付宝
     */
    private void alipay(final String response) {
        // A null order string starts no payment.
        if (response != null) {
            try {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OpenMemberFuseActivity.this.mActivity);
                        // payV2 blocks until the user finishes in the Alipay UI, so it must run
                        // off the main thread; true lets the SDK show its loading UI.
                        Map<String, String> result = alipay.payV2(response, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        WXCallBack.outTradeNo = orderNo;
                        msg.obj = result;
                        // The result map is posted to mHandler so that the screen is updated on
                        // the main thread.
                        mHandler.sendMessage(msg);
                        LogUtils.e("支付宝支付1--------" + result);

                    }
                };
                // 在子线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();
                setBtnIsUse(true);

            }
        }
    }

    /**
     * Created while the activity is being constructed, so it runs on the main looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is always the result map from alipay's worker thread, which makes
                    // the unchecked cast hold.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    WXCallBack.mark = "0";
                    setBtnIsUse(true);
                    // Only status "9000" counts as success: it posts LoginInBus(1), closes this
                    // screen and opens WXPayEntryActivity; any other status shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        dealFailOrder();
                    }
                    break;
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
     * Registered only as the title bar's left listener, so the back icon closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
