/*
 * Shows two collection lists in a ViewPager under a TabLayout, and keeps the selected tab and the
 * shown page in step. initData builds the tabs from mTitleDatas and the fragments in the same
 * order, so tab i and page i belong together. initListener then links them both ways: a page
 * change selects the tab at that position, and a tab selection turns its text back into an index
 * through mTitleDatas. The back image in the title closes the screen through onClick.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.ui.fragment.collection.CollectionDemandListFragment;
import com.tellalin.sugar.ui.fragment.collection.CollectionSupplyListFragment;
import com.tellalin.sugar.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends MyBaseActivity implements View.OnClickListener{

    @BindView(R.id.id_tab_classification)
    TabLayout mTabClassification;
    @BindView(R.id.id_view_pager)
    ViewPager mViewPager;

    private TabFragmentPagerAdapter tabFragmentPagerAdapter;
    /**
     * Pages for the adapter, in the same order as mTitleDatas: CollectionSupplyListFragment at
     * index 0 and CollectionDemandListFragment at index 1.
     */
    private ArrayList<Fragment> fragments; // 用以存放Fragment
    /**
     * Tabs kept so that onPageSelected can pick one by page position. It must hold one tab per
     * fragment, or get throws for a position that has no tab.
     */
    private ArrayList<TabLayout.Tab> mTabList;//存放tab的list
    /**
     * Tab titles, whose order sets the tab order. onTabSelected maps a tab back to a page by
     * looking up its text here, so two equal titles would both lead to the first matching page.
     */
    List<String> mTitleDatas = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("我的收藏");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mTitleDatas.add("供应");
        mTitleDatas.add("求购");
        mTabList = new ArrayList<>();
        fragments = new ArrayList<>();
        // One tab per title. A TabLayout selects the first tab added when no tab is selected yet.
        for(int i=0;i< mTitleDatas.size();i++){
            mTabList.add(mTabClassification.newTab().setText(mTitleDatas.get(i)));
            mTabClassification.addTab(mTabList.get(i));//把TabLayout.Tab添加到TabLayout中
        }

        fragments.add(new CollectionSupplyListFragment());
        fragments.add(new CollectionDemandListFragment());

        setTabFragmentPagerAdapter();

        mTabClassification.setTabMode(TabLayout.MODE_FIXED);
        mTabClassification.selectTab(mTabList.get(0));
        mViewPager.setCurrentItem(0);

    }

    @Override
    protected void initBundle() {

    }

    // 为ViewPager设置Adapter
    private void setTabFragmentPagerAdapter() {
        // notice :use getSupportFragmentManager() in activity, and in fragment use getChildFragmentManager()
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        // The adapter is given the fragments list, so the pages follow the order of that list.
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
                // Selecting the tab fires onTabSelected, which sets the pager to the page it
                // already shows.
                mTabClassification.selectTab(mTabList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: selecting the second tab gives its text, indexOf finds that text at 1,
                // and the pager moves to page 1.
                String str = tab.getText().toString();//获取选中tab的文字
                //内容跟随改变
                mViewPager.setCurrentItem(mTitleDatas.indexOf(str));
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Every click routed here closes the screen. The title's back image is registered with
        // this listener in initTitle.
        finish();
    }
}
