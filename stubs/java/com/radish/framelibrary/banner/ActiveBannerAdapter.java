// Stand-in for the unserved com.radish.framelibrary library: the pages of a BannerView, one image each (URL, path,
// File or drawable id, loaded with Glide) shown with the given ScaleType.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

public class ActiveBannerAdapter extends PagerAdapter {

    private final Context context;
    private final ImageView.ScaleType scaleType;
    private final Object[] images;

    public ActiveBannerAdapter(Context context, ImageView.ScaleType scaleType, Object... images) {
        this.context = context;
        this.scaleType = scaleType;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        Glide.with(context).load(images[position]).into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
