/*
 * Drives a "personal center" screen that shows either a profile panel or a login prompt, depending
 * only on whether an access token is present. When logged in, user details come from the copy
 * cached in JGApplication or from a request that fills that cache. Two membership lists are
 * fetched in parallel, and whichever callback finishes recomputes a single membership summary from
 * both. Taps on the rows go through a login check, and most of them also through a double-click
 * guard, before opening activities. EventBus login events and onResume both re-run setInfo so the
 * screen tracks login state.
 */
package com.tellalin.sugar.ui.fragment.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.bus.AdministratorsBus;
import com.tellalin.sugar.bus.LoginInBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.FuseMyMemberBean;
import com.tellalin.sugar.entity.FuseMyMemberListBean;
import com.tellalin.sugar.entity.businesscard.CardDetailBean;
import com.tellalin.sugar.entity.member.MyMemberBean;
import com.tellalin.sugar.entity.member.MyMemberListBean;
import com.tellalin.sugar.entity.user.UserDetailsBean;
import com.tellalin.sugar.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.sugar.ui.activity.member.MyMoreMemberListActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberInfoListActivity;
import com.tellalin.sugar.ui.activity.mine.AdministratorsActivity;
import com.tellalin.sugar.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.sugar.ui.activity.mine.MessageActivity;
import com.tellalin.sugar.ui.activity.mine.MyCollectionActivity;
import com.tellalin.sugar.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.sugar.ui.activity.mine.MyOrderActivity;
import com.tellalin.sugar.ui.activity.mine.ShareActivity;
import com.tellalin.sugar.ui.activity.setup.SetActivity;
import com.tellalin.sugar.ui.activity.supply.MySupplyDemandListActivity;
import com.tellalin.sugar.ui.activity.user.LoginActivity;
import com.tellalin.sugar.ui.activity.user.PersonalInfoActivity;
import com.tellalin.sugar.ui.activity.video.MyVideoActivity;
import com.tellalin.sugar.ui.activity.video.VideoCollectActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.DateUtils;
import com.tellalin.sugar.utlis.PushFactory;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {


    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_ll_personal_information)
    View id_ll_personal_information;
    @BindView(R.id.cl_no_login)
    View cl_no_login;
    @BindView(R.id.my_news_hint_tv)
    TextView mNewsHintTv;
    @BindView(R.id.id_tv_usern_ame)
    TextView mTvUsernAme;
    @BindView(R.id.fragment_me_version_tv)
    TextView mVersionTv;
    @BindView(R.id.id_tv_mine_introduction)
    TextView mIntroductionTv;

    @BindView(R.id.id_rl_my_administrators)
    RelativeLayout mRlMyAdministrators;

    @BindView(R.id.id_rl_mine_supply_demand)
    View mSupplyRl;

    @BindView(R.id.fragment_me_gradename_tv)
    TextView mGradenameTv;

    @BindView(R.id.fragment_me_starttime_tv)
    TextView mStartTv;

    @BindView(R.id.fragment_me_endtime_tv)
    TextView mEndTv;
    @BindView(R.id.id_ll_close)
    RelativeLayout mLlClose;
    @BindView(R.id.id_ll_open)
    LinearLayout mLlOpen;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.id_rl_member_open)
    RelativeLayout mRlMemberOffer;
    @BindView(R.id.ll_my_video)
    RelativeLayout ll_my_video;
    @BindView(R.id.ll_collect_video)
    RelativeLayout ll_collect_video;

    private String getType;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    private final int endValue = 0;
    private final int useValue = 0;

    private MyMemberListBean myMemberListBean;

    private String nonferrousMetalsClassInfoId;

    /**
     * Holds the data array of the last successful /mine/getMemberList response; it is replaced
     * wholesale, never merged, and survives failed requests.
     */
    private final ArrayList<MyMemberBean> myMemberBeanList = new ArrayList<>();

    /**
     * Same role as myMemberBeanList, but for /mine/getMemberFuseList; setMemberProgress reads both
     * lists together.
     */
    private final ArrayList<FuseMyMemberBean> mFuseMyMemberListBean = new ArrayList<FuseMyMemberBean>();
    private String memberType;

    @Override
    protected void initView() {
        // Sets the title bar's middle text and hides its left image view.
        new TitleBuilderView(mView).setMiddleTitleText("个人中心").getLeft_imageview().setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The label is the fixed prefix followed by the installed package's version name.
        mVersionTv.setText(StringUtil.appand("当前版本号：", PackageUtils.getVersionName(mActivity)));
        // Paint.setFlags replaces the whole flag set, which clears anti-aliasing, so the next line
        // turns anti-aliasing back on after the underline is applied.
        mIntroductionTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mIntroductionTv.getPaint().setAntiAlias(true);

        // The two video entries appear only when the system config, loaded at launch, enables the
        // video module.
        if (JGApplication.getConfigSystem() != null && JGApplication.getConfigSystem().getData().isVideoModule()){
            ll_my_video.setVisibility(View.VISIBLE);
            ll_collect_video.setVisibility(View.VISIBLE);
        }else {
            ll_my_video.setVisibility(View.GONE);
            ll_collect_video.setVisibility(View.GONE);
        }
        // Done last so the login-dependent panels are chosen after the static parts of the screen
        // are set up.
        setInfo();

    }

    /**
     * Login state is judged only by a non-empty access token. Cached user details are shown
     * without a request, and getData runs only when the cache is empty, while membership data is
     * re-requested on every call. When logged out, the admin row is still evaluated from the
     * stored role. The method is called from initData, onResume and login event 1.
     */
    private void setInfo() {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            id_ll_personal_information.setVisibility(View.VISIBLE);
            cl_no_login.setVisibility(View.GONE);
            if (null != JGApplication.getUserDetailsBean()) {
                setUserInformation(JGApplication.getUserDetailsBean().getData());
            } else {
                getData();
            }
            getMemberData();
        } else {
            id_ll_personal_information.setVisibility(View.GONE);
            cl_no_login.setVisibility(View.VISIBLE);
            setAdministrators();
        }

    }

    private void getMemberData() {
        // With no network the method returns before either request is sent, so both member lists
        // keep whatever they held from earlier calls.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            // The toast is wrapped so that a failure while showing it cannot escape from this
            // refresh path.
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }


        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is attached only when a token exists; the header value is the
        // literal "bearer" followed by the token.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        getBuilder.url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());

            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i("会员信息" + s);
                // On an error callback, a non-"000" code or null data, the list is left unchanged,
                // so the summary keeps showing the last good state.
                MyMemberListBean myMemberListBean = JSON.parseObject(s, MyMemberListBean.class);

                if ("000".equals(myMemberListBean.getCode())) {
                    if (null != myMemberListBean.getData()) {
                        // Clearing before addAll keeps the list equal to the latest response, so
                        // repeated refreshes from onResume do not pile up duplicates.
                        myMemberBeanList.clear();
                        myMemberBeanList.addAll(myMemberListBean.getData());
                        // Each callback recomputes from both lists, so the summary may change
                        // again when the second response arrives; the final state does not depend
                        // on arrival order because fused members always take priority.
                        setMemberProgress();
                    }

                }
            }
        });


        GetBuilder getFuSeMemberBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getFuSeMemberBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getFuSeMemberBuilder.url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());

            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i("融合会员信息" + s);
                // Parsed and handled exactly like the plain member list above, but into
                // mFuseMyMemberListBean.
                FuseMyMemberListBean fuseMyMemberListBean = JSON.parseObject(s, FuseMyMemberListBean.class);

                if ("000".equals(fuseMyMemberListBean.getCode())) {
                    if (null != fuseMyMemberListBean.getData()) {
                        mFuseMyMemberListBean.clear();
                        mFuseMyMemberListBean.addAll(fuseMyMemberListBean.getData());
                        setMemberProgress();
                    }
                }
            }
        });
    }

    /**
     * Keeps only entries whose openStatus is the string "1" and shows at most one of them: the
     * first open fused member if any exist, otherwise the first open plain member, otherwise the
     * closed panel. For example, with no open fused members and plain members whose statuses are
     * "0" then "1", the second plain member is displayed.
     */
    private void setMemberProgress() {
        List<MyMemberBean> specificMemberBeanList = new ArrayList<>();
        if (null != myMemberBeanList) {
            for (MyMemberBean member : myMemberBeanList) {
                if ("1".equals(member.getOpenStatus())) {
                    specificMemberBeanList.add(member);
                }
            }
        }
        List<FuseMyMemberBean> fuseMyMemberBeanList = new ArrayList<>();
        if (null != mFuseMyMemberListBean) {
            for (FuseMyMemberBean member : mFuseMyMemberListBean) {
                if ("1".equals(member.getOpenStatus())) {
                    fuseMyMemberBeanList.add(member);
                }
            }
        }


        // Defaults to the closed panel before the branches, so the open panel only appears when a
        // qualifying member is found.
        mLlOpen.setVisibility(View.GONE);
        mLlClose.setVisibility(View.VISIBLE);
        if (fuseMyMemberBeanList.size() > 0) {
            mLlOpen.setVisibility(View.VISIBLE);
            mLlClose.setVisibility(View.GONE);
            setOpenMemberProgress(fuseMyMemberBeanList.get(0));

        } else if (specificMemberBeanList.size() > 0) {
            mLlOpen.setVisibility(View.VISIBLE);
            mLlClose.setVisibility(View.GONE);
            MyMemberBean memberBean = specificMemberBeanList.get(0);
            setOpenMemberProgress(memberBean);

        } else {
            mLlOpen.setVisibility(View.GONE);
            mLlClose.setVisibility(View.VISIBLE);
        }

    }

    /**
     * limitType "1" shows a start and end date, and "2" shows a remaining count with the end line
     * cleared; for example, remainTimes 5 becomes "剩余5条". For any other limitType only the grade
     * name changes, and the date lines keep their previous text.
     */
    private void setOpenMemberProgress(MyMemberBean memberBean) {
        mGradenameTv.setText(memberBean.getMemberTypeDesc());
        if ("1".equals(memberBean.getLimitType())) {//按时限

            long startTime = memberBean.getStartTime();
            long endTime = memberBean.getExpireTime();

            // Both timestamps are formatted by DateUtils with the pattern yyyy-MM-dd, so only the
            // date part is shown.
            String startStr = DateUtils.convertToString(startTime, "yyyy-MM-dd");
            String endStr = DateUtils.convertToString(endTime, "yyyy-MM-dd");

            mStartTv.setText(StringUtils.appand("开始时间：\n", startStr));
            mEndTv.setText(StringUtils.appand("结束时间：\n", endStr));
        } else if ("2".equals(memberBean.getLimitType())) {

            mEndTv.setText("");
            mStartTv.setText(StringUtils.appand("剩余", memberBean.getRemainTimes(), "条"));
        }
    }


    /**
     * Fused members have no limit type check here: they always show a start and end date under the
     * fused member's name.
     */
    private void setOpenMemberProgress(FuseMyMemberBean memberBean) {
        mGradenameTv.setText(memberBean.getMemberFuseName());
        long startTime = memberBean.getStartTime();
        long endTime = memberBean.getExpireTime();

        String startStr = DateUtils.convertToString(startTime, "yyyy-MM-dd");
        String endStr = DateUtils.convertToString(endTime, "yyyy-MM-dd");

        mStartTv.setText(StringUtils.appand("开始时间：\n", startStr));
        mEndTv.setText(StringUtils.appand("结束时间：\n", endStr));


    }


    /**
     * 获取用户的信息
     */
    private void getData() {

        // Sent as a POST with the bearer token. On a "000" response the whole bean is cached in
        // JGApplication before the views are filled, so later setInfo calls skip this request;
        // errors are only logged.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                UserDetailsBean mUserDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                if ("000".equals(mUserDetailsBean.getCode())) {
                    UserDetailsBean.DataBean bean = mUserDetailsBean.getData();
                    JGApplication.setUserDetailsBean(mUserDetailsBean);
                    setUserInformation(bean);
                }

            }

        });


    }

    /**
     * Empty fields are written as empty text instead of being skipped, so values from a previously
     * shown user do not linger. The user type label is hidden entirely when empty, and the admin
     * row is re-evaluated at the end.
     */
    private void setUserInformation(UserDetailsBean.DataBean bean) {
        ImageLoaderManager.loadCircleImage(mActivity, bean.getAvatarUrl(), mIvHeadPortrait);
        if (StringUtils.isNotEmpty(bean.getCompanyName())) {
            mTvCorporateName.setText(bean.getCompanyName());
        } else {
            mTvCorporateName.setText("");
        }
        if (StringUtils.isNotEmpty(bean.getPhone())) {
            mTvContactInformation.setText(bean.getPhone());
        } else {
            mTvContactInformation.setText("");
        }
        if (StringUtils.isNotEmpty(bean.getUserType())) {
            tv_type.setText(bean.getUserType());
            tv_type.setVisibility(View.VISIBLE);
        } else {
            tv_type.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(bean.getName())) {
            mTvUsernAme.setText(bean.getName());
        } else {
            mTvUsernAme.setText("");
        }
        setAdministrators();
    }

    private void setAdministrators() {
        // The role comes from SharedPreferences with "" as the default; only the exact string "2"
        // shows the admin row, so a missing role or cleared preferences hide it.
        String roles = (String) SPUtils.get(JGApplication.context, "role", "");
        if ("2".equals(roles)) {
            mRlMyAdministrators.setVisibility(View.VISIBLE);
        } else {
            mRlMyAdministrators.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler routes every listed row. Most destinations first require
     * CheckLoginDialog.againJudgeLogin to return true, and many also drop rapid repeat taps via
     * NoDoubleClickUtils. Customer service, settings and the login prompt open without either
     * check.
     */
    @OnClick({R.id.id_iv_head_portrait,
            R.id.id_ll_personal_information,
            R.id.id_rl_mine_discount,
            R.id.id_rl_member_open,
            R.id.id_rl_mine_supply_demand,
            R.id.id_rl_mine_order,
            R.id.id_ll_open,
            R.id.id_rl_mine_news,
            R.id.id_rl_mine_share,
            R.id.id_ll_close,
            R.id.id_rl_mine_collection,
            R.id.id_rl_my_cooperate,
            R.id.id_rl_my_administrators,
            R.id.id_tv_mine_introduction,
            R.id.cl_no_login,
            R.id.id_rl_my_the_same,
            R.id.id_rl_my_set,
            R.id.ll_mine_data,
            R.id.ll_my_video,
            R.id.ll_collect_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        // Tapping the avatar does not open a screen directly; it first requests
                        // the business card, and the details screen opens only if that request
                        // succeeds.
                        getBusinessCardDetails();
                    }
                }

                break;

            case R.id.id_ll_personal_information:
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, PersonalInfoActivity.class);
                }
                break;

            case R.id.id_rl_mine_supply_demand:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, MySupplyDemandListActivity.class));
                    }
                }
                break;
            case R.id.id_rl_mine_order:
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, MyOrderActivity.class);
                }

                break;

            case R.id.id_rl_my_administrators:
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, AdministratorsActivity.class));
                }
                break;

            case R.id.id_rl_member_open:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(JGApplication.context, MyMoreMemberListActivity.class));
                    }
                }
                break;
            // The underlined introduction text and the open membership panel lead to the same
            // activity.
            case R.id.id_tv_mine_introduction:
            case R.id.id_ll_open:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(JGApplication.context, OpenMemberInfoListActivity.class));
                    }
                }
                break;
            // The closed membership panel opens the same member list as the id_rl_member_open row.
            case R.id.id_ll_close:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(JGApplication.context, MyMoreMemberListActivity.class));
                    }
                }
                break;
            case R.id.id_rl_mine_news:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, MessageActivity.class));
                    }
                }
                break;

            case R.id.id_rl_mine_discount:


                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, MyDiscountListActivity.class);
                }
                break;
            case R.id.id_rl_mine_collection:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, MyCollectionActivity.class));
                    }
                }
                break;

            // Both rows open customer service with no login check.
            case R.id.id_rl_my_cooperate:
            case R.id.id_rl_my_the_same:
                startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                break;

            case R.id.id_rl_my_set:
                startActivity(new Intent(mActivity, SetActivity.class));
                break;
            case R.id.id_rl_mine_share:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        UiManager.startActivity(mActivity, ShareActivity.class);
                    }
                }
                break;
            case R.id.cl_no_login:
                // The login prompt is visible only when logged out, so it opens LoginActivity
                // without the login check.
                UiManager.startActivity(mActivity, LoginActivity.class);
                break;
            case R.id.ll_mine_data://我的资料
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        // The "title" extra reuses PersonalInfoActivity under a different heading
                        // than the id_ll_personal_information entry.
                        startActivity(new Intent(mActivity, PersonalInfoActivity.class).putExtra("title", "我的资料"));
                    }
                }
                break;
            case R.id.ll_my_video://我的视频
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(JGApplication.context, MyVideoActivity.class));
                    }
                }
                break;
            case R.id.ll_collect_video://收藏视频
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, VideoCollectActivity.class));
                }
                break;
            default:
                break;

        }

    }

    /**
     * The userId is read from SharedPreferences, falling back to "" if absent, and posted with the
     * bearer token. On a "000" response the details screen receives the same userId plus the whole
     * parsed bean as a Serializable; on any other code or an error nothing visible happens.
     */
    private void getBusinessCardDetails() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                CardDetailBean cardDetailBean = JSON.parseObject(s, CardDetailBean.class);
                if ("000".equals(cardDetailBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
                    bundle.putSerializable("cardDetailBean", cardDetailBean);
                    UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                }
            }
        });
    }


    /**
     * Clears every SharedPreferences entry (including role and userId), unbinds the push account,
     * resets the avatar to the bundled logo, cancels notifications and resets the membership
     * summary to the closed panel. Dropping the cached user details forces the next logged-in
     * setInfo to refetch through getData.
     */
    public void Logout() {
        SPUtils.clear(mActivity);
        PushFactory.unbindAccount();
        mIvHeadPortrait.setImageResource(R.mipmap.icon_share_logo);
        cancelNotification(); //取消所有通知
        mGradenameTv.setText("");
        mStartTv.setText("");
        mEndTv.setText("");
        mLlClose.setVisibility(View.VISIBLE);
        mLlOpen.setVisibility(View.GONE);
        myMemberListBean = null;
        JGApplication.setUserDetailsBean(null);

    }

    /**
     * 取消通知
     */
    public void cancelNotification() {
        // cancelAll removes every notification this app has posted, not only those tied to the
        // signed-out account.
        NotificationManager manager = (NotificationManager) mActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }


    /**
     * Runs on the main thread because it touches views. Login code 1 re-runs the full refresh, 2
     * performs the logout reset, 3 refetches only the user details, and any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus bus) {
        switch (bus.getLogin()) {
            case 1:
                setInfo();
                break;
            case 2:
                Logout();
                break;
            case 3:
                getData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus administratorsBus) {

        // Re-reads the stored role so the admin row follows role changes without a full refresh.
        setAdministrators();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the panels in step with login changes made on other
        // screens, at the cost of re-requesting membership data each time.
        setInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        // Supplies the layout whose view IDs the @BindView fields and @OnClick handler refer to.
        return R.layout.frament_layout_mine;
    }
}
