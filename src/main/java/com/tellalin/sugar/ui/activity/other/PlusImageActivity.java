/*
 * Shows a list of image strings in a full-screen pager. The list comes from the "img_list" extra
 * and the pager opens at "position", with an "n/total" label that updates on every page change.
 * Delete asks for confirmation, removes the current entry from the shared list, then clamps the
 * position and refreshes the pager; emptying the list leaves the screen. Every exit, by the back
 * button or the back key, goes through back, which returns the edited list to the caller with
 * result code 11.
 */
package com.tellalin.sugar.ui.activity.other;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.ViewPagerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;

import java.util.ArrayList;

public class PlusImageActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private TextView positionTv;
    private ViewPagerAdapter mAdapter;

    private ArrayList<String> imgList;//图片list
    private int mPosition;//当前位置

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initView() {
        // Both values come from the caller. img_list must be present because the adapter and the
        // label use it directly; position defaults to 0.
        imgList = getIntent().getStringArrayListExtra("img_list");
        mPosition = getIntent().getIntExtra("position", 0);
        viewPager = findViewById(R.id.viewPager);
        positionTv = findViewById(R.id.position_tv);
        findViewById(R.id.rl_go_back).setOnClickListener(this);
        findViewById(R.id.delete_iv).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);//添加滚动监听
        mAdapter = new ViewPagerAdapter(this, imgList);//初始化适配器
        viewPager.setAdapter(mAdapter);
        // Integer addition runs before the string join, so position 0 of 5 images reads "1/5".
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
        viewPager.setCurrentItem(mPosition);//显示当前位置
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {//当页面被选择时，更新当前位置
        // The position is kept so that deletePic knows which entry to remove.
        mPosition = position;
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_iv://删除按钮点击事件
                deletePic();
                break;
            case R.id.rl_go_back://回退点击事件
                back();
                break;
        }
    }

    private void deletePic() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("要删除这张图片吗?");
        dialog.setYesTxt("确定");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            // Removes the entry under the current page from the same list the adapter shows, which
            // is why setPosition refreshes the pager.
            imgList.remove(mPosition);
            setPosition();
            dialog.dismiss();
        });
        dialog.setOnCureButtonClickListener(d -> d.dismiss());
        dialog.show();
    }

    private void setPosition() {//移除选中图片时，更新页面数据
        // Example: with three images, deleting the last one (index 2) drops the size to 2, so the
        // position is clamped to 1 and the label reads "2/2". Deleting the only image returns
        // straight to the caller with an empty list.
        if (imgList.size() == 0) {
            back();
        } else {
            // 删除的是最后一张时，位置回退到新的最后一张
            if (mPosition >= imgList.size()) {
                mPosition = imgList.size() - 1;
            }
            positionTv.setText(mPosition + 1 + "/" + imgList.size());
            // The pager learns of the shorter list before it moves, or it throws.
            mAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(mPosition);
        }
    }

    private void back() {
        Intent intent = getIntent();
        // Reuses the launching intent, so its other extras come back too, with img_list replaced
        // by the edited list.
        intent.putStringArrayListExtra("img_list", imgList);
        setResult(11, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always leaves through back, so the caller still receives the list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
