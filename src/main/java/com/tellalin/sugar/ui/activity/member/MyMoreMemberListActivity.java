/*
 * Shows the membership entries returned by the member-list endpoint in a vertical list, and opens
 * a matching member screen when an entry is tapped. initView builds the adapter over
 * mOpenDataList. initData starts one GET request whose response replaces both mOpenDataList and
 * the adapter's data. initListener reads the tapped row from mOpenDataList, so the click handler
 * and the adapter work on the same list. A service icon dials the phone number held in the string
 * resources.
 */
package com.tellalin.sugar.ui.activity.member;

import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.member.VipListAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.member.MyMemberBean;
import com.tellalin.sugar.entity.member.MyMemberListBean;
import com.tellalin.sugar.utlis.CallPhoneUtils;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyMoreMemberListActivity extends MyBaseActivity {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    private VipListAdapter vipListAdapter;
    /**
     * Backing list for the adapter; it starts empty, so the list shows no rows until the response
     * arrives, and it is reassigned rather than filled when data loads.
     */
    List<MyMemberBean> mOpenDataList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_my_more_member_list;
    }

    @Override
    protected void initView() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initListener registers its click listener and before a
        // response is applied to it.
        setlistItemAdapter();

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setBackgroundRes(R.mipmap.ic_openvip_title_bg)
                .setMiddleTitleTextColor(Color.parseColor("#ffffff"))
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("会员信息");
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Binds the adapter to the current list object; later loads swap in the fetched list through
     * setNewInstance.
     */
    private void setlistItemAdapter() {
        vipListAdapter=new VipListAdapter(R.layout.item_member_list,mOpenDataList);
        rlv.setAdapter(vipListAdapter);
    }


    /**
     * Sends a GET with no query parameters, since the map stays empty, and handles the result in
     * the callback; a failure is only logged and leaves the list unchanged.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when a token is present; otherwise the request
        // goes out without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i("会员信息" + response);
                        MyMemberListBean myMemberListBean = JSON.parseObject(response, MyMemberListBean.class);
                        // Storing the parsed list in the field keeps position lookups in the click
                        // handler aligned with the rows the adapter shows.
                        mOpenDataList = myMemberListBean.getData();
                        // Skips the update if the adapter has not been created yet; the fetched
                        // list is still kept in the field.
                        if (vipListAdapter != null) {
                            vipListAdapter.setNewInstance( mOpenDataList);
                        }

                    }
                });


    }

    @Override
    protected void initListener() {
        // Needs vipListAdapter to be non-null, so setlistItemAdapter must have run first.
        vipListAdapter.setOnItemClickListener((adapter, view, position) -> {
            //用于判断页面跳转
            MyMemberBean myMemberBean = mOpenDataList.get(position);
            int module = mOpenDataList.get(position).getModule();
            // The module value picks the target screen; values other than 1, 2, 3, 4 and 6 match
            // no case, so a tap opens nothing.
            switch (module){
                case 1:
                    //报盘信息
                    if (myMemberBean.getOpenStatus().equals("2")){
                        startActivity(new Intent(this,OpenMemberOfferActivity.class));

                    }else {
                        startActivity(new Intent(this,OpenMemberOfferActivity.class)
                                .putExtra("moduleType","2")
                                .putExtra("memberNo",myMemberBean.getId()));
                    }

                    break;

                case 2:
                    //供应商提供
                    if (myMemberBean.getOpenStatus().equals("2")){
                        startActivity(new Intent(this,OpenMemberSupplyActivity.class));

                    }else {
                        startActivity(new Intent(this,OpenMemberSupplyActivity.class)
                                .putExtra("moduleType","2")
                                .putExtra("memberNo",myMemberBean.getId()));
                    }
                    break;

                case 3:

                    if (myMemberBean.getOpenStatus().equals("2")){
                        startActivity(new Intent(this,OpenMemberCompanyActivity.class));

                    }else {
                        startActivity(new Intent(this,OpenMemberCompanyActivity.class)
                                .putExtra("moduleType","2")
                                .putExtra("memberNo",myMemberBean.getId()));
                    }
                    //入厂供应商


                    break;

                case 4:

                    if (myMemberBean.getOpenStatus().equals("2")){
                        startActivity(new Intent(this,OpenMemberDemandActivity.class));

                    }else {
                        startActivity(new Intent(this,OpenMemberDemandActivity.class)
                                .putExtra("moduleType","2")
                                .putExtra("memberNo",myMemberBean.getId()));
                    }
                    //求购信息
                    break;

                case 6:
                    //供需信息
                    if (myMemberBean.getOpenStatus().equals("2")){
                        startActivity(new Intent(this,OpenMemberSupplyDemandActivity.class));

                    }else {
                        startActivity(new Intent(this,OpenMemberSupplyDemandActivity.class)
                                .putExtra("moduleType","2")
                                .putExtra("memberNo",myMemberBean.getId()));
                    }
                    break;
            }
        });
    }



    /**
     * Dials the customer phone number taken from the string resources.
     */
    @OnClick(R.id.iv_service)
    public void onViewClicked() {
        CallPhoneUtils.DIALPhone(mActivity, mActivity.getResources().getString(R.string.custom_phone));
    }
}
