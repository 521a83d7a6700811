/*
 * Files a report against one supply/demand entry. The entry id arrives as the "supplyId" intent
 * extra, a ListView backed by CircleReportAdapter lists the reasons, and tapping a row records its
 * index and passes it to the adapter as the selected position. After the debounce check, the
 * report button sends supplyId, the reason string at that index in the adapter's mReportContent
 * array and the trimmed detail text in an authorized POST to /supply/complain/add. Code "000"
 * closes the screen with a toast, another code shows the server message, and a network error is
 * only logged.
 */
package com.tellalin.sugar.ui.activity.supply;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.other.CircleReportAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 举报供求
 */
public class SupplyDemandReportActivity extends MyBaseActivity {

    @BindView(R.id.id_lv_report)
    ListView mLvReport;
    @BindView(R.id.id_et_report_content)
    EditText mEtReportContent;
    private CircleReportAdapter circleReportAdapter;
    private String supplyId;
    /**
     * Index of the chosen reason; it starts at 0, so a report sent without tapping any row uses
     * mReportContent[0].
     */
    private int position = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_report;
    }

    @Override
    protected void initBundle() {
        // No check is made: without the extra, supplyId stays null and is put into the request
        // params as null.
        supplyId = getIntent().getStringExtra("supplyId");
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("举报")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        circleReportAdapter = new CircleReportAdapter(mActivity);
        mLvReport.setAdapter(circleReportAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mLvReport.setOnItemClickListener((parent, view, pos, id) -> {
            // pos indexes the adapter's rows; storing it and passing it to setSelectedPosition
            // keeps the reason sent and the adapter's selection equal.
            position = pos;
            circleReportAdapter.setSelectedPosition(pos);
            // notifyDataSetChanged makes the list redraw its rows so they reflect the new selected
            // position.
            circleReportAdapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.id_btn_report)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        // The reason is looked up by the clicked row index, so the list rows and mReportContent
        // must line up index for index.
        params.put("reason", circleReportAdapter.mReportContent[position]);
        // Detail text is optional; an empty field is sent as an empty string.
        params.put("content", mEtReportContent.getText().toString().trim());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/complain/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the screen stays open with the
                        // selection and text intact.
                        LogUtils.i("举报" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("举报" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, "举报成功，我们会尽快处理");
                            finish();
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }
}
