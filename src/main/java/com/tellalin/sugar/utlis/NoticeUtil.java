package com.tellalin.sugar.utlis;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.sugar.adapter.mine.NoticeNewsRecyclerAdapter;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.entity.advertisement.NoticeBean;
import com.tellalin.sugar.view.AutoPollRecyclerView;
import com.tellalin.sugar.view.dialog.NoticeNewsDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 滚动公告
 */
public class NoticeUtil {

    /**
     * Loads the notices of a module ("7" home, "2" supply/demand, "6" business cards) into the
     * auto-scrolling list, and hides the box when there are none. A tap shows the whole notice.
     */
    public static void setNoticeView(LinearLayout box, AutoPollRecyclerView recyclerView, Activity activity, String module) {
        Map<String, String> params = new HashMap<>();
        params.put("module", module);
        params.put("page", "0");
        params.put("size", "10");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.ANN_GET_LIST)).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("公告列表" + e.getMessage());
                        box.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("公告列表" + response);
                        List<NoticeBean> list = null;
                        try {
                            JSONObject bean = JSON.parseObject(response);
                            JSONObject data = "000".equals(bean.getString("code")) ? bean.getJSONObject("data") : null;
                            JSONArray content = data == null ? null : data.getJSONArray("content");
                            list = content == null ? null : content.toJavaList(NoticeBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (list == null || list.isEmpty()) {
                            recyclerView.stop();
                            box.setVisibility(View.GONE);
                            return;
                        }
                        box.setVisibility(View.VISIBLE);
                        List<NoticeBean> notices = list;
                        NoticeNewsRecyclerAdapter adapter = new NoticeNewsRecyclerAdapter(activity, notices);
                        adapter.setOnItemClickListener((view, position) -> showNotice(activity, notices.get(position % notices.size())));
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(adapter);
                        recyclerView.start();
                    }
                });
    }

    private static void showNotice(Activity activity, NoticeBean notice) {
        if (activity.isFinishing()) {
            return;
        }
        String text = TextUtils.isEmpty(notice.getContent()) ? notice.getTitle() : notice.getContent();
        NoticeNewsDialog dialog = new NoticeNewsDialog(activity);
        dialog.setContentTxt(text == null ? "" : text);
        dialog.setContentEnable(false);
        dialog.setOnSureButtonClickListener(d -> d.dismiss());
        dialog.show();
    }
}
