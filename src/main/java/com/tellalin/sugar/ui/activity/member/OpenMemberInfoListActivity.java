/*
 * Shows the member's membership entries in two sections, opened and not opened, fetched once from
 * the member-list endpoint. initData starts the request and then attaches an adapter to each
 * section's list. The response arrives later through a callback, which parses it, splits the items
 * by open status into the two shared lists, shows each section's hint only when its list has
 * entries, and refreshes whichever adapters exist by then.
 */
package com.tellalin.sugar.ui.activity.member;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.member.MyMoreMemberAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.member.MyMemberBean;
import com.tellalin.sugar.entity.member.MyMemberListBean;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 会员信息界面
 */

public class OpenMemberInfoListActivity extends MyBaseActivity implements View.OnClickListener{
    @BindView(R.id.activity_open_member_list_hint)
    TextView mOpenListHint;//开通会员提示

    @BindView(R.id.activity_no_opening_list_hint)
    TextView mNoOpenListHint;//未开通会员提示

    @BindView(R.id.activity_open_member_list)
    MyListView mOpenList;//已开通
    /**
     * Adapter for the opened section; it stays null until setlistItemAdapter runs, which is why
     * the response callback checks it before notifying.
     */
    private MyMoreMemberAdapter mOpenListAdapter;

    @BindView(R.id.activity_no_opening_list)
    MyListView mNoOpenList;//未开通
    private MyMoreMemberAdapter mNoOpenListAdapter;
    /**
     * Filled only by the response callback; items are appended and the list is never cleared, so
     * it holds one response's items as long as loadData runs only once.
     */
    List<MyMemberBean> mOpenDataList=new ArrayList<MyMemberBean>();//已开通会员列表数据
    List<MyMemberBean> mNoOpenDataList=new ArrayList<>();//未开通会员列表数据


    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_member_info_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setMiddleTitleTextColor(Color.parseColor("#ffffff"))
                .setLeftImageRes(R.mipmap.icon_back)
                .setBackgroundRes(R.color.colorPrimary)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("会员信息");
    }

    @Override
    protected void initData() {
        // The request is started before the adapters are made; the callback refreshes whichever
        // adapters exist when it runs.
        loadData();
        //设置适配
        setlistItemAdapter();
    }


    @Override
    protected void initListener() {

    }


    /**
     * 设置适配
     */
    private void setlistItemAdapter() {
        // Each adapter gets its data list here, so the callback only has to fill these lists and
        // then notify.
        mOpenListAdapter = new MyMoreMemberAdapter(OpenMemberInfoListActivity.this,mOpenDataList);
        mOpenList.setAdapter(mOpenListAdapter);

        mNoOpenListAdapter = new MyMoreMemberAdapter(OpenMemberInfoListActivity.this, mNoOpenDataList);
        mNoOpenList.setAdapter(mNoOpenListAdapter);
    }
    /**
     * 加载数据
     */
    private void loadData() {
        // Empty parameter map, so the endpoint is called with no query values.
        HashMap<String, String> map = new HashMap<>();
        GetBuilder builder = OkHttpUtils.get();
        // The Authorization header is added only when a token is present; without one the request
        // goes out with no such header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; both lists and both hints stay as they
                        // were.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息"+response);

                        MyMemberListBean bean = JSON.parseObject(response, MyMemberListBean.class);
                        // An error code (an expired token, a failure on the server) comes with no
                        // list, and leaves both lists as they were, as a failed request does.
                        if (!"000".equals(bean.getCode())) {
                            return;
                        }
                        List<MyMemberBean> dataList = bean.getData();
                        // Items are routed by open status: "1" goes to the opened list, "2" to the
                        // not-opened one, and any other value to neither. For statuses "1", "2",
                        // "1", the opened list gets 2 items and the other gets 1.
                        for (MyMemberBean item:dataList) {
                            if("1".equals(item.getOpenStatus())){
                                mOpenDataList.add(item);
                            }
                            if("2".equals(item.getOpenStatus())){
                                mNoOpenDataList.add(item);
                            }
                        }
                        //开通
                        if(mOpenDataList.size()==0){
                            mOpenListHint.setVisibility(View.GONE);
                        }else{
                            mOpenListHint.setVisibility(View.VISIBLE);
                        }
                        //未开通
                        if(mNoOpenDataList.size()==0){
                            mNoOpenListHint.setVisibility(View.GONE);
                        }else{
                            mNoOpenListHint.setVisibility(View.VISIBLE);
                        }

                        //已开通
                        if(mOpenListAdapter!=null){
                            mOpenListAdapter.notifyDataSetChanged();
                        }
                        //未开通
                        if(mNoOpenListAdapter!=null){
                            mNoOpenListAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }
    @Override
    public void onClick(View view) {
        // The activity registers itself as a click listener only on the title's left button, so
        // any click here closes the screen like back.
        finish();
    }

}
