/*
 * Binds ShareActivity's seven view fields and sends clicks on the four share labels and the hint
 * label to onViewClicked. Each clickable view is found, cast into the activity's field and also
 * kept in a field here, so that unbind can remove its listener; the QR layout and image are only
 * looked up. The listeners are DebouncingOnClickListener, which ignores further clicks until it
 * re-enables itself on the main thread. unbind nulls the target's fields, clears the five
 * listeners and can run only once.
 */
package com.tellalin.sugar.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;
    /**
     * Each stored view exists only so that unbind can detach the listener that was set on it.
     */
    private View shareWxView;
    private View shareWxCircleView;
    private View shareQqView;
    private View shareQzoneView;
    private View shareHintView;

    /**
     * Searches from the decor view, so the layout must already be set on the activity.
     */
    public ShareActivity_ViewBinding(ShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming both the field and the method if the id is
        // missing; castView then checks the view's type on its own.
        view = Utils.findRequiredView(source, R.id.share_wx_tv, "field 'mWxTv' and method 'onViewClicked'");
        target.mWxTv = Utils.castView(view, R.id.share_wx_tv, "field 'mWxTv'", TextView.class);
        shareWxView = view;
        // All five listeners call the same handler, which branches on the view id, so a new
        // clickable view needs both a listener here and a case in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wxcircle_tv, "field 'mWxCircleTv' and method 'onViewClicked'");
        target.mWxCircleTv = Utils.castView(view, R.id.share_wxcircle_tv, "field 'mWxCircleTv'", TextView.class);
        shareWxCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq_tv, "field 'mQQTv' and method 'onViewClicked'");
        target.mQQTv = Utils.castView(view, R.id.share_qq_tv, "field 'mQQTv'", TextView.class);
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qzone_tv, "field 'mQZoneTv' and method 'onViewClicked'");
        target.mQZoneTv = Utils.castView(view, R.id.share_qzone_tv, "field 'mQZoneTv'", TextView.class);
        shareQzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // These two views get no listener, so they are looked up and typed in one call.
        target.mZXingLl = Utils.findRequiredViewAsType(source, R.id.share_zxing_ll, "field 'mZXingLl'", LinearLayout.class);
        target.mZXingIv = Utils.findRequiredViewAsType(source, R.id.share_zxing_iv, "field 'mZXingIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share_hint_tv, "field 'mHintTv' and method 'onViewClicked'");
        target.mHintTv = Utils.castView(view, R.id.share_hint_tv, "field 'mHintTv'", TextView.class);
        shareHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A null target means unbinding already happened; the guard makes it single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWxTv = null;
        target.mWxCircleTv = null;
        target.mQQTv = null;
        target.mQZoneTv = null;
        target.mZXingLl = null;
        target.mZXingIv = null;
        target.mHintTv = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding
        // the activity reachable after unbinding.
        shareWxView.setOnClickListener(null);
        shareWxView = null;
        shareWxCircleView.setOnClickListener(null);
        shareWxCircleView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareQzoneView.setOnClickListener(null);
        shareQzoneView = null;
        shareHintView.setOnClickListener(null);
        shareHintView = null;
    }
}
