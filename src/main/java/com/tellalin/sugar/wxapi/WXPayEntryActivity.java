/*
 * Shows the result of a payment. initData asks the WeChat API to read the launching intent: if the
 * intent carries a WeChat response, onResp shows that result; if not, the screen shows success at
 * once. onNewIntent passes later intents to the same handler. The order number and introduce text
 * come from static WXCallBack fields set before paying.
 */
package com.tellalin.sugar.wxapi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.LoginInBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果. WeChat opens this screen with the result of a WeChat Pay request. The Alipay path opens
 * it directly, without WeChat's data, once Alipay has answered "9000" (paid).
 */
public class WXPayEntryActivity extends MyBaseActivity implements IWXAPIEventHandler {

    /**
     * Set in initData and used again by onNewIntent.
     */
    private IWXAPI api;
    private TextView mTvResult;
    private TextView mTvOrderNo;
    private TextView mTvIntroduce;

    @Override
    protected int initLayout() {
        return R.layout.activity_wx_pay_result;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mTvResult = findViewById(R.id.wx_pay_result_tv);
        mTvOrderNo = findViewById(R.id.wx_pay_order_no_tv);
        mTvIntroduce = findViewById(R.id.wx_pay_introduce_tv);
        findViewById(R.id.wx_pay_back_tv).setOnClickListener(v -> finish());
        findViewById(R.id.wx_pay_done_tv).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, null);
        // handleIntent returns false for an intent without WeChat's data, as when the screen is
        // opened directly, and that case is shown as paid.
        if (!api.handleIntent(getIntent(), this)) {
            showResult(BaseResp.ErrCode.ERR_OK);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; any other response leaves the screen unchanged.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        // Only a WeChat success with WXCallBack.mark "0" posts LoginInBus(1); the direct path
        // through showResult never posts it.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && "0".equals(WXCallBack.mark)) {
            EventBus.getDefault().post(new LoginInBus(1));
        }
        showResult(resp.errCode);
    }

    /**
     * Maps the code to 支付成功, 支付已取消 or 支付失败. The introduce text is shown only on success, and the
     * order number in every case, each only when its WXCallBack field is non-empty.
     */
    private void showResult(int errCode) {
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            mTvResult.setText("支付成功");
            if (!TextUtils.isEmpty(WXCallBack.openIntroduce)) {
                mTvIntroduce.setText(WXCallBack.openIntroduce);
                mTvIntroduce.setVisibility(View.VISIBLE);
            }
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mTvResult.setText("支付已取消");
        } else {
            mTvResult.setText("支付失败");
        }
        if (!TextUtils.isEmpty(WXCallBack.outTradeNo)) {
            mTvOrderNo.setText("订单号：" + WXCallBack.outTradeNo);
            mTvOrderNo.setVisibility(View.VISIBLE);
        }
    }
}
