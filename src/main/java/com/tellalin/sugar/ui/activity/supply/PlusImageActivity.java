/*
 * Shows a list of image paths in a full-screen pager, starting at a given index, with an "n/total"
 * counter. The delete button asks for confirmation and then removes the shown path. The back
 * button and the back key both return the edited list to the caller through the same intent, with
 * result code 11, and close the screen.
 */
package com.tellalin.sugar.ui.activity.supply;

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
 * 大图查看(删除)
 * ！！！！！
 * 只需要提供这两个参数就好，其他的都在这里了
 * Intent intent = new Intent(this, PlusImageActivity.class);
 * intent.putExtra("img_list", imgList);
 * intent.putExtra("position", position);
 * <p>
 * Bundle bundle = intent.getExtras();
 * ArrayList<String> imgList = bundle.getStringArrayList("img_list");
 * 利用onActivityResult返回删除完照片后的imgList
 */
public class PlusImageActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    /**
     * Taken from the "img_list" extra; delete removes entries in place, and back returns it.
     */
    private ArrayList<String> imgList;
    private ViewPagerAdapter mAdapter;
    /**
     * Zero-based index of the shown page; the counter shows it plus one.
     */
    private int mPosition;
    private TextView positionTv;

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initView() {
        // The caller must supply "img_list", because its size is read below.
        imgList = getIntent().getStringArrayListExtra("img_list");
        mPosition = getIntent().getIntExtra("position", 0);
        viewPager = findViewById(R.id.viewPager);
        positionTv = findViewById(R.id.position_tv);
        findViewById(R.id.rl_go_back).setOnClickListener(this);
        findViewById(R.id.delete_iv).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        mAdapter = new ViewPagerAdapter(this, imgList);
        viewPager.setAdapter(mAdapter);
        // For example, position 2 in a list of 5 shows "3/5".
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
        viewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Follows swipes so that delete removes the image actually shown.
        mPosition = position;
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_go_back:
                back();
                break;
            case R.id.delete_iv:
                deletePic();
                break;
            default:
                break;
        }
    }

    // 删除图片
    private void deletePic() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("要删除这张图片吗?");
        dialog.setYesTxt("确定");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(sureDialog -> {
            // remove(int) removes by index, so mPosition must point at the shown page.
            imgList.remove(mPosition);
            setPosition();
            dialog.dismiss();
        });
        dialog.setOnCureButtonClickListener(cureDialog -> cureDialog.dismiss());
        dialog.show();
    }

    private void setPosition() {
        // When the last image is deleted, the screen closes at once and returns an empty list.
        if(imgList.size()==0){
            back();
        }else{
            // 删除的是最后一张时，退回到新的最后一张
            if (mPosition >= imgList.size()) {
                // For example, with 3 images, deleting index 2 leaves 2, so mPosition moves to 1
                // and the counter reads "2/2".
                mPosition = imgList.size() - 1;
            }
            positionTv.setText(mPosition + 1 + "/" + imgList.size());
            // The pager learns of the shorter list before it moves, or it throws.
            mAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(mPosition);
        }
    }

    /**
     * 返回
     */
    private void back(){
        // Reuses the launching intent, so its other extras go back with it and "img_list" is
        // replaced.
        Intent intent = getIntent();
        intent.putStringArrayListExtra("img_list", imgList);
        // The caller tells this reply apart by result code 11.
        setResult(11, intent);
        finish();
    }

    /*
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so every exit goes through back() and returns the list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
