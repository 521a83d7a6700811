/*
 * Runs the main screen: a four-page ViewPager under a custom bottom tab bar, a slide-up release
 * panel, and a protocol-consent gate. initView builds the consent dialog and runs application init
 * and a silent update check only once consent is stored. It also requests the member display
 * config and, with an access token, user details and unviewed coupons. Tab taps, swipes and
 * bus-driven page switches reach radioGroupShow, which keeps the pager on page 0 until consent is
 * given and otherwise restyles the tabs. EventBus subscribers update the unread badge, the cached
 * user details, the current page and a membership dialog.
 */
package com.tellalin.sugar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.AdministratorsBus;
import com.tellalin.sugar.bus.GiveMembersEvent;
import com.tellalin.sugar.bus.LoginInBus;
import com.tellalin.sugar.bus.MinaSwitchFragmentBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.FuseMyMemberBean;
import com.tellalin.sugar.entity.FuseMyMemberListBean;
import com.tellalin.sugar.entity.MemberShowBean;
import com.tellalin.sugar.entity.mine.DiscountBean;
import com.tellalin.sugar.entity.mine.DiscountListBean;
import com.tellalin.sugar.entity.user.UserDetailsBean;
import com.tellalin.sugar.ui.activity.other.MyWebActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandReleaseActivity;
import com.tellalin.sugar.ui.fragment.mine.HomePageFragment;
import com.tellalin.sugar.ui.fragment.mine.MineFragment;
import com.tellalin.sugar.ui.fragment.mine.OfferFragment;
import com.tellalin.sugar.ui.fragment.mine.SupplyDemandFragment;
import com.tellalin.sugar.utlis.AnimationUtils;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.SharedPreferencesHelper;
import com.tellalin.sugar.utlis.ThreadUtil;
import com.tellalin.sugar.utlis.UpdateManagerUtils;
import com.tellalin.sugar.view.MyDialog;
import com.tellalin.sugar.view.dialog.GetDiscountDialog;
import com.tellalin.sugar.view.dialog.GiveVipDialog;
import com.tellalin.sugar.view.dialog.TrialMemberDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity {

    /**
     * Holds the four tab fragments; its page index is the same tab index that radioGroupShow and
     * the bus handlers use.
     */
    @BindView (R.id.id_vp_fragment)
    ViewPager mVpFragment;

    /**
     * Container of the release panel; onViewClicked makes it visible before inAnimator runs, and
     * outAnimation hides it.
     */
    @BindView (R.id.id_rl_main)
    RelativeLayout mRlMain;
    @BindView (R.id.main_view)
    RelativeLayout mainView;

    /**
     * The panel that the slide-in and slide-out animations are attached to.
     */
    @BindView (R.id.id_ll_release)
    LinearLayout mLlRelease;
    /**
     * Unread badge on the Mine tab: shown by setUnReadMsg for a positive count, and hidden for a
     * zero count or when the Mine tab is selected.
     */
    @BindView (R.id.unread_address_number)
    TextView mUnreadAddressNumber;
    /*首页*/
    @BindView (R.id.id_iv_home_page)
    ImageView mIvHomePage;
    @BindView (R.id.id_tv_home_page)
    TextView mTvHomePage;
    /*报价*/
    @BindView (R.id.id_iv_offer)
    ImageView mIvOffer;
    @BindView (R.id.id_tv_offer)
    TextView mTvOffer;
    /*供需*/
    @BindView (R.id.id_iv_supply_demand)
    ImageView mIvSupplyDemand;
    @BindView (R.id.id_tv_supply_demand)
    TextView mTvSupplyDemand;
    /*我的*/
    @BindView (R.id.id_iv_mine)
    ImageView mIvMine;
    @BindView (R.id.id_tv_mine)
    TextView mTvMine;
    private long firstTime = 0;
    /**
     * Filled in initData in the order home, offer, supply-demand, mine. radioGroupShow and
     * onViewClicked cast index 2 to SupplyDemandFragment, so that position must not move.
     */
    ArrayList<Fragment> fragmentArrayList;
    /**
     * True from inAnimator until outAnimation. While it is true, back closes the panel instead of
     * leaving, and outAnimation does nothing when it is false.
     */
    boolean animationShow;
    private int rgShow;
    /**
     * Consent dialog built once by tipsDialog; showTipsDialog dereferences it, so tipsDialog must
     * have run before any call to it.
     */
    MyDialog myDialog;
    TabFragmentPagerAdapter tabFragmentPagerAdapter;

    /**
     * Returns true and shows the consent dialog while no consent is stored, so callers abandon
     * their action. The isShowing check keeps re-entrant calls, such as the one caused by a forced
     * page change, from showing it twice.
     */
    public boolean showTipsDialog() {
        if (!SharedPreferencesHelper.getProtocolConsent()) {
            if (!myDialog.isShowing()) {
                myDialog.show();
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the consent dialog and wires its three buttons. Each button writes the stored
     * consent, which decides what showTipsDialog returns afterwards.
     */
    private void tipsDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_show_protocol, null);
        myDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        TextView btnNeg = view.findViewById(R.id.btn_neg);
        TextView btnPos = view.findViewById(R.id.btn_pos);
        TextView btnExit = view.findViewById(R.id.btn_exit);
        // Accepting stores consent and then performs the startup that initView skips without
        // consent: application init and the silent update check.
        btnPos.setOnClickListener(v -> {
            SharedPreferencesHelper.saveProtocolConsent(true);
            myDialog.dismiss();
            if (SharedPreferencesHelper.getProtocolConsent()) {
                JGApplication.getInstance().init();
                new UpdateManagerUtils(mActivity, UpdateManagerUtils.MODE_SILENT).Update();
            }
        });

        // Exit stores refusal and closes this activity.
        btnExit.setOnClickListener(v -> {
            SharedPreferencesHelper.saveProtocolConsent(false);
            myDialog.dismiss();
            finish();
        });
        // Declining stores refusal but keeps the app open, so the next tab change or release tap
        // shows the dialog again.
        btnNeg.setOnClickListener(v -> {
            SharedPreferencesHelper.saveProtocolConsent(false);
            myDialog.dismiss();
        });
        String tx = "4、你可通过阅读完整版《用户服务协议》和《隐私政策》了解全部的条款内容。";
        SpannableStringBuilder builder = new SpannableStringBuilder(tx);
        //设置协议的变色以及点击事件
        builder.setSpan(new TextAgreementClick(mActivity), 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextPrivacyClick(MainActivity.this), 20, 26, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach the ClickableSpans, and the transparent highlight
        // keeps a tapped span from getting a colored background.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setHighlightColor(getResources().getColor(R.color.transparent));
        tvMsg.setText(builder);
        // Cancelable, so the back key can close the dialog without storing any choice.
        myDialog.setCancelable(true);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // radioGroupShow, reached from initData and from page changes, calls showTipsDialog, which
        // uses the dialog built here.
        tipsDialog();
        // Without stored consent, application init and the update check wait for the accept button
        // in tipsDialog.
        if (SharedPreferencesHelper.getProtocolConsent()) {
            JGApplication.getInstance().init();
            new UpdateManagerUtils(mActivity, UpdateManagerUtils.MODE_SILENT).Update();
        }
        // User details and unviewed coupons need an access token; loadData fetches the member
        // display config without one.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            setInfo();
        }

        loadData();
        if (!StringUtils.isEmpty(JGApplication.getAccess_token())) {
            getDiscountInfo();
        }
    }

    /**
     * Fetches coupons the user has not viewed yet and shows them all in one GetDiscountDialog, but
     * only when the code is "000" and the list is non-empty; errors are only logged.
     */
    private void getDiscountInfo() {
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getCouponNotViewedList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("获取未查看的优惠券" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("获取未查看的优惠券" + response);
                        DiscountListBean bean = JSON.parseObject(response, DiscountListBean.class);
                        if ("000".equals(bean.getCode())) {
                            List<DiscountBean> content = bean.getData().getContent();
                            if (content != null && content.size() != 0) {
                                new GetDiscountDialog(MainActivity.this, content).show();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the membership list, sending the token only when one exists, and offers the trial
     * membership dialog while the isTrialMember preference is still false.
     */
    private void getMemberData() {
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"));
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                FuseMyMemberListBean bean = JSON.parseObject(response, FuseMyMemberListBean.class);
                if ("000".equals(bean.getCode())) {
                    List<FuseMyMemberBean> members = bean.getData();
                    // setTrialMemberDialog sets isTrialMember before the next iteration. So if two
                    // entries carry the trial name, only the first shows a dialog.
                    for (FuseMyMemberBean member : members) {
                        if ("体验会员".equals(member.getMemberFuseName()) && !SPUtils.get(mActivity, "isTrialMember", false)) {
                            setTrialMemberDialog(member);
                        }
                    }
                }
            }
        });
    }

    private void setTrialMemberDialog(FuseMyMemberBean bean) {
        // The flag is written right after show, so the dialog is not offered again even if the
        // user dismisses it without acting.
        new TrialMemberDialog(mActivity, bean).show();
        SPUtils.put(mActivity, "isTrialMember", true);
    }

    /**
     * Fetches the member display configuration without authentication and, on code "000", caches
     * the whole bean in JGApplication.
     */
    private void loadData() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/config/system/get/memberShow"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员配置" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员配置" + response);
                        MemberShowBean bean = JSON.parseObject(response, MemberShowBean.class);
                        if ("000".equals(bean.getCode())) {
                            JGApplication.setMemberShowBean(bean);
                            // The supply-demand membership flag is stored as the string "true" or
                            // "false", not as a boolean.
                            if (bean.getData().isSupdemMember()) {
                                JGApplication.setMemberSupplyDemand("true");
                            } else {
                                JGApplication.setMemberSupplyDemand("false");
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new HomePageFragment());
        fragmentArrayList.add(new OfferFragment());
        fragmentArrayList.add(new SupplyDemandFragment());
        fragmentArrayList.add(new MineFragment());
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        mVpFragment.setAdapter(tabFragmentPagerAdapter);
        // Selecting tab 0 also runs the consent check, so a launch without stored consent shows
        // the dialog at this point.
        radioGroupShow(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        // Only onPageSelected does work: each page change, from a swipe or a setCurrentItem call,
        // restyles the tabs through radioGroupShow.
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                radioGroupShow(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Highlights the tab for index, or, while consent is missing, shows the dialog and pulls the
     * pager back to page 0. For example, a swipe to page 1 without consent calls
     * radioGroupShow(1), which moves to page 0. That fires onPageSelected(0) and
     * radioGroupShow(0), which finds the dialog showing and returns.
     */
    private void radioGroupShow(int index) {
        if (showTipsDialog()) {
            if (index != 0) {
                mVpFragment.setCurrentItem(0);
            }
            return;
        }
        LogUtils.i("TAG=" + index);

        // Resets all tabs first so only the one chosen below ends up highlighted.
        changingState();
        switch (index) {
            case 0:
                mIvHomePage.setImageResource(R.mipmap.icon_true_home_page);
                mTvHomePage.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                mIvOffer.setImageResource(R.mipmap.icon_true_offer);
                mTvOffer.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

            case 2:
                mIvSupplyDemand.setImageResource(R.mipmap.icon_true_supply_demand);
                mTvSupplyDemand.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Index 2 must hold the SupplyDemandFragment, or this cast throws.
                SupplyDemandFragment fragment = (SupplyDemandFragment) fragmentArrayList.get(2);
                fragment.setContent("");
                break;
            case 3:
                mIvMine.setImageResource(R.mipmap.icon_true_mine);
                mTvMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Selecting Mine hides the badge even if the last count was positive; it reappears
                // only on the next positive count.
                if (mUnreadAddressNumber != null) {
                    mUnreadAddressNumber.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets every tab to its unselected icon and the gray text color.
     */
    private void changingState() {
        mIvHomePage.setImageResource(R.mipmap.icon_false_home_page); /*首页*/
        mIvOffer.setImageResource(R.mipmap.icon_false_offer);  /*报价*/
        mIvSupplyDemand.setImageResource(R.mipmap.icon_false_supply_demand);  /*供需*/
        mIvMine.setImageResource(R.mipmap.icon_false_mine); /*我的*/
        mTvHomePage.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvOffer.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvSupplyDemand.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvMine.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
    }

    /**
     * 点击发布弹出动画页面
     */
    private void inAnimator() {
        // Attaches the slide-in animation to the panel and runs it linearly over 500 ms. The
        // caller makes mRlMain visible first so the panel is seen sliding in.
        Animation animation = AnimationUtils.inFromBottomAnimation(this);
        mLlRelease.setAnimation(animation);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(500);
        animation.start();
        animationShow = true;
    }

    private void outAnimation() {
        // The flag makes a second call, from the close button or the back key, a no-op, and is
        // cleared before the animation starts.
        if (animationShow) {
            animationShow = false;
            Animation animation = AnimationUtils.outToBottomAnimation(this);
            mLlRelease.setAnimation(animation);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(500);
            // Without fill-after, the panel does not keep the slid-out transform once the
            // animation ends.
            animation.setFillAfter(false);
            animation.start();
            // The container is hidden as soon as the close animation starts, not when it finishes.
            mRlMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // An open release panel absorbs the back press: the panel is closed and the activity
        // stays.
        if (animationShow) {
            outAnimation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on any page but home jumps to page 0 without a scroll animation and skips the
            // superclass handling; only on page 0 does the key go on to the superclass.
            if (mVpFragment.getCurrentItem() != 0) {
                mVpFragment.setCurrentItem(0, false);
                return false;
            } else {
                // Requests a garbage collection before the default back handling; the VM may
                // ignore the request.
                System.gc();
                return super.onKeyDown(keyCode, event);
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @OnClick ({R.id.id_iv_close_release, R.id.id_ll_home_page, R.id.id_ll_supply_demand, R.id.id_ll_release_supply_demand, R.id.id_ll_offer, R.id.id_ll_mine, R.id.id_rb_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_close_release:
                outAnimation();
                break;
            case R.id.id_ll_home_page:
                LogUtils.i("id_ll_home_page");
                radioGroupShow(0);
                mVpFragment.setCurrentItem(0);
                break;
            case R.id.id_ll_offer:
                LogUtils.i("id_ll_offer");
                radioGroupShow(1);
                mVpFragment.setCurrentItem(1);
                // Offer and Mine taps also post an AdministratorsBus event to its subscribers.
                EventBus.getDefault().post(new AdministratorsBus());
                break;
            case R.id.id_ll_supply_demand:
                LogUtils.i("id_ll_seek");

                radioGroupShow(2);
                mVpFragment.setCurrentItem(2);
                SupplyDemandFragment fragment = (SupplyDemandFragment) fragmentArrayList.get(2);
                fragment.setContent("");
                break;
            case R.id.id_ll_mine:
                LogUtils.i("id_ll_mine");
                radioGroupShow(3);
                mVpFragment.setCurrentItem(3);
                EventBus.getDefault().post(new AdministratorsBus());
                break;
            case R.id.id_ll_release_supply_demand:
                // The release page opens only after both CheckLoginDialog checks pass, login
                // first. A failed check returns without closing the panel.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;

                UiManager.startActivity(MainActivity.this, SupplyDemandReleaseActivity.class);
                outAnimation();
                break;

            case R.id.id_rb_release:
                // Without consent the release panel does not open; the consent dialog shows
                // instead.
                if (showTipsDialog()) {
                    return;
                }
                mRlMain.setVisibility(View.VISIBLE);
                inAnimator();
                break;
        }
    }

    /** The unread count, posted as an Integer: the bus matches events by class, never to an int. */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void setUnReadMsg(Integer number) {
        // A count above zero shows the badge and zero or less hides it, so 3 shows it and 0 hides
        // it; the badge is null-checked before use.
        ThreadUtil.runInUiThread(() -> {
            if (mUnreadAddressNumber != null) {
                if (number > 0) {
                    mUnreadAddressNumber.setVisibility(View.VISIBLE);
                } else {
                    mUnreadAddressNumber.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus bus) {
        // 1 and 3 reload the user info and 2 clears the cached user. Other values are ignored.
        switch (bus.getLogin()) {
            case 1:
            case 3:
                // setInfo refetches with the current access token and replaces the cached user
                // details on success.
                setInfo();
                break;
            case 2:
                // Only the cached user bean is cleared here; the access token is not changed.
                JGApplication.setUserDetailsBean(null);
                break;
        }
    }

    /**
     * POSTs for the current user's details with the bearer token and caches the bean in
     * JGApplication only when the code is "000". Errors are logged and leave the cache unchanged.
     */
    private void setInfo() {
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                UserDetailsBean bean = JSON.parseObject(response, UserDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    JGApplication.setUserDetailsBean(bean);
                }
            }
        });
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(MinaSwitchFragmentBus bus) {
        // Type 1 switches to page 2 (supply-demand) and type 3 to page 1 (offer); other types are
        // ignored. The page change reaches radioGroupShow through onPageSelected, so the consent
        // gate still applies.
        int type = bus.getType();
        switch (type) {
            case 1:
                mVpFragment.setCurrentItem(2);
                break;
            case 3:
                mVpFragment.setCurrentItem(1);
                break;
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(GiveMembersEvent event) {
        // The VIP gift dialog is shown only while show is true.
        if (show) {
            new GiveVipDialog(this).show();
        }
    }

    /**
     * Clickable span for the agreement title in the consent text. It is drawn in #FE6735 without
     * underline and opens MyWebActivity with the title and page address as the name and url
     * extras.
     */
    private class TextAgreementClick extends ClickableSpan {
        /**
         * Shadows the outer activity's mActivity inside this class and serves only as the Intent's
         * context; the outer activity starts the page.
         */
        Activity mActivity;

        public TextAgreementClick(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first; the color and underline are then
            // overridden.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FE6735"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            MainActivity.this.startActivity(new Intent(mActivity, MyWebActivity.class)
                    .putExtra("name", "用户服务协议")
                    .putExtra("url", "https://api.portal.example/api/userConsentTerms.html"));
        }
    }

    /**
     * Styled like TextAgreementClick; a tap opens MyWebActivity with the privacy policy title and
     * page.
     */
    private class TextPrivacyClick extends ClickableSpan {
        Activity mActivity;

        public TextPrivacyClick(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FE6735"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            MainActivity.this.startActivity(new Intent(mActivity, MyWebActivity.class)
                    .putExtra("name", "隐私政策")
                    .putExtra("url", "https://api.portal.example/api/privacyPolicy.html"));
        }
    }
}
