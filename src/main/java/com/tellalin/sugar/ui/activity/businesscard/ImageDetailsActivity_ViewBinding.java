/*
 * Finds the image viewer's pager, counter text and back row in the given view tree and stores them
 * on the activity. unbind clears those fields once.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
    private ImageDetailsActivity target;

    /**
     * Searches the activity's whole window, so its content layout must be set before this runs.
     */
    public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another class.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.page_text = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'page_text'", TextView.class);
        target.rl_go_back = Utils.findRequiredViewAsType(source, R.id.rl_go_back, "field 'rl_go_back'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ImageDetailsActivity target = this.target;
        // Throws on a second unbind, since the target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.page_text = null;
        target.rl_go_back = null;
    }
}
