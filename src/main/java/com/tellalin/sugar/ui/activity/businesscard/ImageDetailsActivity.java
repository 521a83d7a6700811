/*
 * Full-screen viewer that pages through a list of image paths passed in the starting intent,
 * opening at a given index. initView reads the extras, attaches an ImageViewPagerAdapter built on
 * the same list, and shows a "current/total" counter. onPageSelected keeps that counter in step as
 * the user pages. The back row closes the screen.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情
 * */
public class ImageDetailsActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.rl_go_back)
    RelativeLayout rl_go_back;

    @BindView(R.id.page_text)
    TextView page_text;

    /**
     * Replaced in initView by the list taken from the intent. The adapter and the counter share
     * that same list instance.
     */
    private List<String> imgPath = new ArrayList<>();
    /**
     * The start index arrives as a string and is parsed where it is used.
     */
    private String position = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // Unchecked cast: the "imgList" extra must be a serializable list of strings. If the extra
        // is missing, imgPath becomes null and the adapter and counter fail.
        imgPath = (List<String>) getIntent().getSerializableExtra("imgList");
        position = getIntent().getStringExtra("position");
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(this,imgPath);
        viewPager.setAdapter(adapter);
        // A non-numeric "position" extra throws NumberFormatException here.
        viewPager.setCurrentItem(Integer.parseInt(position));
        viewPager.setOnPageChangeListener(this);
        viewPager.setEnabled(false);
        // Counter is one-based: position "2" with five images shows "3/5".
        page_text.setText((Integer.parseInt(position) + 1) +"/"+imgPath.size());

        rl_go_back.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page index i is zero-based. The counter adds one, so the first page reads "1/n".
        page_text.setText((i + 1) +"/"+imgPath.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
