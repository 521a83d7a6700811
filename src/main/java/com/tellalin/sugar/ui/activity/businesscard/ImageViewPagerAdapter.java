/*
 * Pager adapter that turns each image path into one zoomable page. instantiateItem inflates the
 * page layout, loads the image into its PhotoView and adds the page to the container. destroyItem
 * removes it again. The page view itself is the key object, which is why isViewFromObject compares
 * identity.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;

import java.util.List;

public class ImageViewPagerAdapter extends PagerAdapter {

    Context mContext;
    List<String> imgPath;

    /**
     * Stores the caller's list reference, so the page count follows that list. The pager learns of
     * changes only when the adapter is notified.
     */
    public ImageViewPagerAdapter(Context context, List<String> imgPath){
        this.mContext = context;
        this.imgPath = imgPath;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 创建view，加入容器
       View zoomImageLayout = LayoutInflater.from(mContext).inflate(R.layout.zoom_image_layout,null);
       // The layout is inflated with a null parent, so the container supplies the page's layout
       // parameters when it is added below.
       PhotoView imageView  = zoomImageLayout.findViewById(R.id.zoom_image_view);
        // position indexes the shared path list, so it must be below getCount; the image loading
        // itself is handed to ImageLoaderManager.
        ImageLoaderManager.loadImage(mContext,imgPath.get(position),imageView);
        // The pager expects instantiateItem to add the page itself; returning the view without
        // adding it would leave the page blank.
        container.addView(zoomImageLayout);
        return zoomImageLayout;
    }

    @Override
    public int getCount() {
        return imgPath.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the inflated page returned by instantiateItem, so casting it back to
        // View and removing it undoes the add.
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
