/*
 * Pages through a list of media URLs in a ViewPager. Entries whose FormatUtils file type is
 * "video" get a video player layout, and all others get a zoomable PhotoView. Video URLs are
 * routed through the application's proxy for playback, while the raw URL feeds the thumbnail. The
 * adapter keeps the player of the most recently built video page so that the host can reach it.
 */
package com.tellalin.sugar.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.tellalin.sugar.utlis.FormatUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.config.JGApplication;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ImagePreAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> stringList;
    private JCVideoPlayerStandard jcVideoPlayerStandard;

    public ImagePreAdapter(Context context, List<String> strings) {
        this.mContext = context;
        this.stringList = strings;
    }

    @Override
    public int getCount() {
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        // Each page's key object is the view itself, as returned by instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String fileUrl = stringList.get(position);
        String fileType = FormatUtils.getFileType(fileUrl);
        // Anything not classed as video, including an unrecognised type, is shown as an image.
        if (!"video".equals(fileType)) {
            PhotoView photoView = new PhotoView(mContext);
            // Load errors are caught and logged so that the page is still added to the container.
            try {
                ImageLoaderManager.loadImage(mContext, stringList.get(position), photoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(photoView);
            return photoView;
        } else {
            // Playback uses the proxied URL, while the thumbnail below still loads from the
            // original URL.
            String proxyUrl = JGApplication.getProxy(mContext).getProxyUrl(fileUrl);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_layout_vide_view, container, false);
            // Each video page built overwrites this field. It therefore refers to the last one
            // instantiated, which need not be the page on screen.
            jcVideoPlayerStandard = view.findViewById(R.id.id_jzvd_std);
            jcVideoPlayerStandard.setUp(proxyUrl, 0, "");
            ImageLoaderManager.loadImage(mContext, stringList.get(position), jcVideoPlayerStandard.thumbImageView);
            container.addView(view);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since that view is also the page key.
        container.removeView((View) object);
    }

    /**
     * Returns null until at least one video page has been built.
     */
    public JCVideoPlayerStandard getJCVideoPlayerStandardView(){
        return jcVideoPlayerStandard;
    }
}
