/*
 * Lets the user crop an image file and sends the result back to the caller. initView decodes the
 * File from the "fileNews" extra into a Bitmap for BitmapClippingView. The confirm button saves
 * the view's bitmap through BitmapUtil and finishes with result code 666 and the returned string
 * under "news". Cancel and the title's back image simply finish.
 */
package com.tellalin.sugar.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.widget.badge.BitmapClippingView;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.utlis.BitmapUtil;
import com.tellalin.sugar.view.TitleBuilderView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ClippingViewActivity extends MyBaseActivity {


    @BindView(R.id.my_cavas)
    BitmapClippingView my_cavas;
    File fileNews;
    String news;

    @Override
    protected int initLayout() {
        return R.layout.activity_clipping_view;
    }

    @Override
    protected void initView() {
        // The typed getSerializableExtra overload exists only from API 33; older versions use the
        // untyped call and a cast.
        if (Build.VERSION.SDK_INT >= 33) {
            fileNews = getIntent().getSerializableExtra("fileNews", File.class);
        } else {
            fileNews = (File) getIntent().getSerializableExtra("fileNews");
        }
        news = getIntent().getStringExtra("news");
        // fileNews is used without a null check, so the caller must pass the "fileNews" extra.
        LogUtils.i(fileNews.getAbsolutePath());
        Uri uri = Uri.fromFile(fileNews);
        Bitmap bitmap = null;
        // try-with-resources closes the stream; on an IOException the view gets no bitmap and the
        // error is only printed.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            my_cavas.setBitmap(bitmap, 4, 4);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).
                setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("裁剪图片")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    @OnClick({R.id.mTvCancellation, R.id.mTvDetermine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCancellation:
                finish();
                break;
            case R.id.mTvDetermine:
                Bitmap bitmap = my_cavas.getBitmap(mActivity, 1, 1);
                // The "news" string from the intent is passed to saveBitmap and replaced by its
                // return value, which is what the caller receives.
                news = BitmapUtil.saveBitmap(mActivity, bitmap, news);
                LogUtils.i(news);
                Intent intent = new Intent();
                intent.putExtra("news", news);
                setResult(666, intent);
                finish();
                break;
        }
    }
}
