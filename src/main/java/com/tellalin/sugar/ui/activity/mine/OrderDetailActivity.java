/*
 * Shows one order's details and lets the user confirm that order. initView reads the order id from
 * the launching intent and wires the confirm button. initData sends a GET with that id as orderId;
 * when the response code is "000" it fills the price, service, user and time views and enables the
 * button only for an unconfirmed order. Pressing the button POSTs the same id to the confirm
 * endpoint and closes the screen on "000". Both requests send the access token in an Authorization
 * header, but the detail request adds it only when the token is non-empty.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.mine.OrderBean;
import com.tellalin.sugar.entity.mine.OrderDetailBean;
import com.tellalin.sugar.utlis.DateUtils;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

public class OrderDetailActivity extends MyBaseActivity {

    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ok_time)
    TextView tvOkTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Order id taken from the intent extra "id"; both the detail request and the confirm request
     * send it, and it is null when the extra is absent.
     */
    private String id;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(false)
                .init();
        // Must be filled here, because initData and the click handler below both send this value
        // as orderId.
        id = getIntent().getStringExtra("id");
        // The lambda reads the field when clicked, so it always confirms the order whose details
        // were requested.
        btnOk.setOnClickListener(v -> {
            confirm(id);
        });

    }

    /**
     * Sends the id as the form field orderId. Only a "000" code shows the toast and finishes; any
     * other code, or a transport error that is only logged, leaves the screen open with no message
     * to the user.
     */
    private void confirm(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", id);

        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/mine/order/confirm"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("订单详情" + response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (bean.getCode().equals("000")) {
                    ToastUtil.showShort("确认成功");
                    finish();
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("订单详情")
                .setMiddleTitleTextColor(Color.parseColor("#ffffff"))
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v->{
                    // The title's back arrow just closes the screen, with no result set.
                    finish();
                })
                .setBackgroundRes(R.color.colorPrimary);
    }

    @Override
    protected void initData() {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/getOrderDetail"));
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", id);
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getOrderDetail"))
                .params(params);
        // A signed-out user still sends the request, only without the Authorization header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("订单详情" + response);
                OrderDetailBean bean = JSON.parseObject(response, OrderDetailBean.class);
                // Any code other than "000" leaves every view with its layout defaults.
                if (bean.getCode().equals("000")) {
                    OrderBean data = bean.getData();
                    tvVipType.setText(data.getMemberTypeDesc());
                    // The amounts are shown as they arrive, each with a currency sign in front;
                    // the coupon gets a leading minus, so a coupon of 10 reads "-￥10".
                    tvTotalPrice.setText("￥" + data.getPriceDisc());
                    tvDiscountPrice.setText("-￥" + data.getCouponPrice());
                    tvRealPrice.setText("￥" + data.getPaidPrice());
                    tvVipInfo.setText(data.getServiceContent());
                    tvName.setText(data.getUserName());
                    tvPhone.setText(data.getUserPhone());
                    tvOkTime.setText(DateUtils.convertToString(data.getConfirmTime(), "yyyy-MM-dd HH:mm:ss"));
                    // Both times use the same pattern, and the start time is the value written
                    // into the pay-time view.
                    tvPayTime.setText(DateUtils.convertToString(data.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                    // An order the server reports as confirmed gets a disabled button, so it
                    // cannot be confirmed again from this screen.
                    btnOk.setEnabled(!(data.isConfirm()));
                }
            }
        });

    }

    @Override
    protected void initListener() {

    }
}
