/*
 * Shows the user's system messages as a paged list with pull-to-refresh and load-more, and opens a
 * related screen when a message is tapped. The page field is the state all paths share: refresh
 * and the empty-view retry set it to 0, load-more raises it, and initData sends it with a page
 * size of 10 as a GET request. The response callback replaces the list for page 0 and appends for
 * later pages. The status layout switches between the list and an empty view. Item taps are routed
 * by the message's sendType.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.mine.MessageAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.MinaSwitchFragmentBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.mine.MessageListBean;
import com.tellalin.sugar.ui.activity.member.MyMoreMemberListActivity;
import com.tellalin.sugar.ui.activity.supply.MySupplyDemandListActivity;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends MyBaseActivity {


    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.smart)
    SmartRefreshLayout smRefresh;
    MessageAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Zero-based page index. Example: refresh sets 0 and two load-mores make it 2; if the page-2
     * request fails, onError brings it back to 1, so the next load-more asks for 2 again.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initBundle() {

    }


    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(manager);
        adapter = new MessageAdapter();
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("消息列表").setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/systemMessage/getMessageList"));
        HashMap<String, String> map = new HashMap<>();
        // Fetches whichever page the caller has already set; the size stays at 10 per request.
        map.put("page", "" + page);
        map.put("size", "10");
        LogUtils.i(map.toString());
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/systemMessage/getMessageList"));
        builder.params(map);
        // The Authorization header is added only when a token exists, so a signed-out user still
        // sends the request without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error, both the refresh and load-more indicators end as failed. On
                // the first page the empty layout offers a retry from page 0; a failed later page
                // keeps the rows shown, and the next load-more asks for that page again.
                LogUtils.e(e.getMessage());
                smRefresh.finishRefresh(false);
                smRefresh.finishLoadMore(false);
                if (page == 0) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Both indicators are finished whichever gesture started the request, and the list
                // layout is shown before parsing, so an unreadable body still clears the loading
                // state.
                smRefresh.finishRefresh(true);
                smRefresh.finishLoadMore(true);
                statusLayoutManager.showSuccessLayout();
                try {
                    LogUtils.i("我的消息" + response);
                    MessageListBean messageListBean = JSON.parseObject(response, MessageListBean.class);
                    // An error code comes with no data and leaves the list as it was.
                    if (messageListBean.getData() == null) {
                        return;
                    }
                    List<MessageListBean.DataBean.ContentBean> content = messageListBean.getData().getContent();


                    // Page 0 replaces the adapter's rows, even with an empty list, so old messages
                    // go away on refresh; later pages append.
                    if (page == 0) {
                        if (content == null || content.size() == 0) {
                            statusLayoutManager.showEmptyLayout();
                        }
                        adapter.setNewInstance(content);
                    } else {
                        adapter.addData(content);
                    }
                    // When the server marks this page as the last, load-more is turned off so no
                    // further page is requested.
                    if (messageListBean.getData().isLast()) {
                        smRefresh.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    // A body that fails to parse shows the empty view instead of the list.
                    statusLayoutManager.showEmptyLayout();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // sendType "2" switches the main screen to fragment index 3 and closes this page. "3"
        // opens the member list. "4" opens the supply and demand list, passing sendValue as
        // "supplyType". "0", like any other type, leaves the user on this page.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is the activity's adapter; the lambda's own adapter parameter shadows
            // the field.
            MessageListBean.DataBean.ContentBean item = this.adapter.getItem(position);
            String sendType = item.getSendType();
            String sendValue = item.getSendValue();
            Log.e("会话", sendType + "---****-----" + sendValue);
            Intent intent = new Intent();
            switch (sendType) {
                case "2":
                    EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                    break;
                case "3":
                    intent.setClass(mActivity, MyMoreMemberListActivity.class);
                    break;
                case "4":
                    intent.setClass(mActivity, MySupplyDemandListActivity.class);
                    intent.putExtra("supplyType", sendValue);
                    break;
                default:
                    // "0" and any type without a screen of its own leave the user on this page.
                    return;
            }
            // The default branch has already returned, so sendType here is "2", "3" or "4". "2"
            // switched fragments by event and has no target class, so only "3" and "4" start an
            // activity, and all three then close this page.
            if (!sendType.equals("0") && !sendType.equals("2")) {
                startActivity(intent);
            }
            if (!sendType.equals("0")) {
                finish();
            }
        });
        // Both network callbacks call statusLayoutManager, so it has to be built before the first
        // response arrives; tapping the empty view restarts from page 0.
        statusLayoutManager = new StatusLayoutManager.Builder(smRefresh).setOnStatusChildClickListener(new OnEmptyClick() {
            @Override
            public void onEmptyChildClick(View view) {
                page = 0;
                initData();
            }
        }).build();
        smRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the fetch; onError lowers it again if the request fails.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to the first page, which makes onResponse replace the list
                // instead of appending.
                page = 0;
                initData();
            }
        });

    }
}
