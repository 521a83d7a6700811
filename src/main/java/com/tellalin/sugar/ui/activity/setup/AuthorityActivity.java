/*
 * Shows a static permissions-explanation screen whose single action sends the user to the system's
 * application details page for this app, where its permissions can be changed.
 */
package com.tellalin.sugar.ui.activity.setup;

import android.content.Intent;
import android.net.Uri;

import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.view.TitleBuilderView;

/**
 * 权限说明
 */
public class AuthorityActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_authority;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("权限说明")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_tv_authority_setting).setOnClickListener(v -> {
            // This is the platform's application-details settings action; which app's page opens
            // is chosen by the package URI set on the next line.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Uri.fromParts builds a "package:" URI with this app's own package name, so the
            // settings app opens this app's entry rather than a general list.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
    }
}
