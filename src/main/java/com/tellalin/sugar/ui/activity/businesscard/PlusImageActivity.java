/*
 * Lets the user page through images they have picked and delete the one on screen. The list and
 * start index come from the starting intent. onPageSelected tracks the current index in mPosition,
 * which deletePic uses to choose what to remove. Every exit goes through back(), which returns the
 * possibly shortened list to the caller.
 */
package com.tellalin.sugar.ui.activity.businesscard;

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

/**
 * 添加图片详情
 */
public class PlusImageActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private ArrayList<String> imgList;
    private ViewPagerAdapter mAdapter;
    private TextView positionTv;
    /**
     * Zero-based index of the page on screen. Set from the intent, then updated by onPageSelected
     * and read when deleting.
     */
    private int mPosition;

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // A missing "img_list" extra leaves imgList null, and the size calls below then throw.
        imgList = getIntent().getStringArrayListExtra("img_list");
        mPosition = getIntent().getIntExtra("position",0);
        viewPager = findViewById(R.id.viewPager);
        positionTv = findViewById(R.id.position_tv);
        findViewById(R.id.rl_go_back).setOnClickListener(this);
        findViewById(R.id.delete_iv).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        // The adapter receives the same list instance, so removals made in deletePic change what
        // it shows once it is notified.
        mAdapter = new ViewPagerAdapter(this,imgList);
        viewPager.setAdapter(mAdapter);
        positionTv.setText((mPosition+1)+"/"+imgList.size());
        viewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is taken over so that the edited list is returned instead of a
        // plain finish.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps mPosition in step with swipes, so a later delete removes the image actually on
        // screen.
        mPosition = i;
        positionTv.setText((i+1)+"/"+imgList.size());

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                back();
                break;
            case R.id.delete_iv:
                deletePic();
                break;
        }
    }

    private void deletePic() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("要删除这张图片吗?");
        dialog.setYesTxt("确定");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(v -> {
            // Removes by index. For example, with three images and index 1 on screen, the list
            // becomes two, and index 1 now holds the former third image, shown as "2/2".
            imgList.remove(mPosition);
            setPosition();
            dialog.dismiss();
        });
        dialog.setOnCureButtonClickListener(cureDialog -> {
            cureDialog.dismiss();
        });
        dialog.show();
    }

    private void setPosition() {
        // Deleting the last remaining image closes the screen at once, with an empty list as the
        // result.
        if (imgList.size() == 0) {
            back();
        } else{
            positionTv.setText((mPosition+1)+"/"+imgList.size());
            // The pager learns of the shorter list before it moves, or it throws.
            mAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(mPosition);
        }
    }

    private void back() {
        Intent intent = getIntent();
        intent.putStringArrayListExtra("img_list",imgList);
        // Result code 11 with the edited list under "img_list", sent back on the intent that
        // started this screen. Every exit path goes through here.
        setResult(11,intent);
        finish();
    }
}
