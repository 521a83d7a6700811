/*
 * Shows the about screen: a title bar whose back image finishes the activity, and a version text
 * view filled with the app's version name read through PackageUtils.getVersionName. The other
 * MyBaseActivity hooks are left empty, so this screen loads no data and adds no listeners of its
 * own.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.widget.TextView;

import com.radish.framelibrary.utils.PackageUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.view.TitleBuilderView;

/**
 * 关于我们
 */
public class AboutUsActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        // The left image only calls finish(); no result is set for the caller.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("关于我们")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_tv_about_version)).setText(PackageUtils.getVersionName(mActivity));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
