/*
 * Shows an arrow drop-down that lists 全部 and, once the server answers, every user type name; a
 * tapped entry goes to the listener. The list starts with 全部 alone, so the popup can be used
 * before a response arrives or when none does. The request is sent once, from the constructor, and
 * carries the saved access token when there is one.
 */
package com.tellalin.sugar.view.popup;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.user.IdentityListAdapter;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.user.UserType;
import com.tellalin.sugar.entity.user.UserTypeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Identity filter of the enterprise directory: 全部 followed by the user types from the server.
 * The tapped name is reported.
 */
public class MyIdentityPopupWindow extends ArrowPopupWindow {

    /**
     * Backing list for mAdapter; index 0 always holds 全部, both at construction and after a refill.
     */
    private final List<String> mIdentityList = new ArrayList<>();
    private final IdentityListAdapter mAdapter;
    private OnIdentityPopClickListener onIdentityPopClickListener;

    public MyIdentityPopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow, R.layout.popup_identity);
        mIdentityList.add("全部");
        mAdapter = new IdentityListAdapter(activity, mIdentityList);
        // The listener field is read on each tap, so it may be set after construction; with none
        // set, taps report nothing.
        mAdapter.setOnMyItemClickListener(data -> {
            if (onIdentityPopClickListener != null) {
                onIdentityPopClickListener.OnIdentityPopClickListener(data);
            }
        });
        ListView listView = getContentView().findViewById(R.id.id_lv_popup);
        listView.setAdapter(mAdapter);
        getIdentityList();
    }

    private void getIdentityList() {
        Map<String, String> map = new HashMap<>();
        // Page 0 with a size of Integer.MAX_VALUE asks for all user types in a single page.
        map.put("page", "0");
        map.put("size", "2147483647");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The token follows "bearer" with no space between them, and the header is left out
            // when no token is stored.
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/user/userType/getList")).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserTypeBean userTypeBean = JSON.parseObject(response, UserTypeBean.class);
                        // Only code "000" with non-null page content replaces the rows; any other
                        // answer, and a network error, keeps the rows already shown.
                        if ("000".equals(userTypeBean.getCode()) && userTypeBean.getData() != null
                                && userTypeBean.getData().getContent() != null) {
                            // Refilled in place with 全部 first again, then the adapter is notified
                            // to redraw.
                            mIdentityList.clear();
                            mIdentityList.add("全部");
                            for (UserType userType : userTypeBean.getData().getContent()) {
                                mIdentityList.add(userType.getName());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void setOnIdentityPopClickListener(OnIdentityPopClickListener onIdentityPopClickListener) {
        this.onIdentityPopClickListener = onIdentityPopClickListener;
    }

    public interface OnIdentityPopClickListener {
        void OnIdentityPopClickListener(String identityName);
    }
}
