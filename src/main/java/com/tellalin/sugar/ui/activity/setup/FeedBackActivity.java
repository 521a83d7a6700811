/*
 * Sends user feedback. After the debounce check, the trimmed content must be non-empty; then
 * content and the trimmed contact text go in an authorized POST to /mine/suggest. Code "000" shows
 * a thank-you toast and closes the screen, any other code shows the server message, and a network
 * error is only logged.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class FeedBackActivity extends MyBaseActivity {

    /**
     * Required input; an empty or whitespace-only value blocks submission.
     */
    @BindView(R.id.id_et_feedback_content)
    EditText mEtContent;
    /**
     * Optional contact text; when left blank it is still sent, as an empty string.
     */
    @BindView(R.id.id_et_feedback_contact)
    EditText mEtContact;

    @Override
    protected int initLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("意见反馈")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.id_btn_feedback)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String content = mEtContent.getText().toString().trim();
        // isEmpty runs after trim, so input of only spaces counts as empty and just shows the
        // prompt.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "请输入反馈内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("contact", mEtContact.getText().toString().trim());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/mine/suggest"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is only logged; the typed feedback stays in place so the user
                        // can press submit again.
                        LogUtils.i("意见反馈" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("意见反馈" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, "提交成功，感谢您的反馈");
                            finish();
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }
}
