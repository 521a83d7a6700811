/*
 * Shows one company card that the caller has already fetched. initView reads the "userId" and
 * "cardDetailBean" extras, fills the header views from the bean's data, and hides each
 * main-business, purchase or supply block whose text is empty. Below that, a tab strip and a
 * ViewPager hold two fragments, supply then demand, both built with the same userId. initTitle
 * fills the tab titles that initData turns into tabs, so it has to run first, and two listeners
 * keep the selected tab and the shown page in step.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.entity.businesscard.CardDetailBean;
import com.tellalin.sugar.ui.fragment.card.CardDemandFragment;
import com.tellalin.sugar.ui.fragment.card.CardSupplyFragment;
import com.tellalin.sugar.utlis.CallPhoneUtils;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业详情
 */
public class BusinessCardDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_tv_demand)
    TextView mTvDemand;
    @BindView(R.id.id_tv_supply)
    TextView mTvSupply;
    @BindView(R.id.id_tab_classification)
    TabLayout mTabClassification;
    @BindView(R.id.id_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_main)
    TextView tv_main;

    private TabFragmentPagerAdapter tabFragmentPagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<TabLayout.Tab> mTabList;
    /**
     * Tab titles in page order: index 0 is supply and index 1 is demand, matching the fragments
     * added in initData. onTabSelected maps a tab back to its page through indexOf on this list.
     */
    List<String> mTitleDatas = new ArrayList<>();
    private String userId;
    CardDetailBean cardDetailBean;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_details;
    }

    @Override
    protected void initView() {
        // A non-null cardDetailBean extra is required, because setBusinessCardDetails reads its
        // data straight away; the list screen puts both extras in the bundle it starts this screen
        // with.
        userId = getIntent().getStringExtra("userId");
        cardDetailBean = (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
        setBusinessCardDetails(cardDetailBean);

    }

    // 设置数据
    private void setBusinessCardDetails(CardDetailBean cardDetailBean) {
        CardDetailBean.DataBean dataBean = cardDetailBean.getData();
        ImageLoaderManager.loadCircleImage(mActivity, dataBean.getAvatarUrl(), mIvHeadPortrait);
        mTvName.setText(dataBean.getName());
        mTvCompanyName.setText(dataBean.getCompanyName());
        // String.valueOf turns the phone value into text whatever its declared type.
        String mobile = String.valueOf(dataBean.getPhone());
        mTvPhone.setText("手机号码:"+mobile);
        mTvAddress.setText(dataBean.getDistrict());
        // Labels are prefixed before the emptiness checks below, so a block with empty info still
        // gets its label text but is then hidden with GONE.
        mTvDemand.setText("【采购】\n"+dataBean.getDemandInfo());
        mTvSupply.setText("【供应】\n"+dataBean.getSupplyInfo());
        mTvSupply.setSelected(true);
        mTvDemand.setSelected(true);
        tv_main.setText("【主营】\n"+dataBean.getMainBusiness());
        // These checks only hide views. This method runs once, from initView, so nothing has to
        // make the views visible again.
        if(StringUtils.isEmpty(dataBean.getMainBusiness())){
            tv_main.setVisibility(View.GONE);
        }
        if(StringUtils.isEmpty(dataBean.getDemandInfo())){
            mTvDemand.setVisibility(View.GONE);
        }
        if(StringUtils.isEmpty(dataBean.getSupplyInfo())){
            mTvSupply.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("企业详情")
                .setLeftTextOrImageListener(this)
        ;
        // initData builds the tabs from these titles, so their order has to match the order of the
        // fragments there.
        mTitleDatas.add("供应信息");
        mTitleDatas.add("求购信息");
    }

    @Override
    protected void initData() {
        mTabList = new ArrayList<TabLayout.Tab>();
        fragments = new ArrayList<Fragment>();
        // Relies on initView having already read userId from the intent.
        fragments.add(new CardSupplyFragment(userId));
        fragments.add(new CardDemandFragment(userId));
        // One tab per title. mTabList keeps the Tab objects so that the page listener can select
        // them by position.
        for (int i = 0; i < mTitleDatas.size(); i++) {
            mTabList.add(mTabClassification.newTab()
                    .setText(mTitleDatas.get(i)));
            mTabClassification.addTab(mTabList.get(i));
        }
        setTabFragmentPagerAdapter();
        mTabClassification.setTabMode(TabLayout.MODE_FIXED);
        // Selects the first tab and page explicitly, so both start on supply.
        mTabClassification.selectTab(mTabList.get(0));
        mViewPager.setCurrentItem(0);
    }

    private void setTabFragmentPagerAdapter() {
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(tabFragmentPagerAdapter);
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page swipe selects the matching tab. That fires onTabSelected, which sets the
                // pager to the index it already shows.
                mTabClassification.selectTab(mTabList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the page by title text. For example, "求购信息" is at index 1 in mTitleDatas,
                // so the pager moves to the demand fragment.
                String title = tab.getText().toString();
                int itemIndex = mTitleDatas.indexOf(title);
                mViewPager.setCurrentItem(itemIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @OnClick(R.id.id_tv_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dials the number from the bean kept by initView, not the "手机号码:" label text shown in
            // mTvPhone.
            case R.id.id_tv_phone:
                //拨打电话
                CallPhoneUtils.DIALPhone(mActivity, cardDetailBean.getData().getPhone());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Registered only as the title bar's left-image listener, so any call here means the back
        // icon was tapped.
        finish();
    }

}
