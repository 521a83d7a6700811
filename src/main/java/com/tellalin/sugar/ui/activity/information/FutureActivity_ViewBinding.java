/*
 * Connects FutureActivity to its layout. The constructor looks up the list and the refresh layout
 * into the activity's fields and routes taps on the title's back image to onViewClicked, and
 * unbind clears all of it. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set.
 */
package com.tellalin.sugar.ui.activity.information;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.R;

public class FutureActivity_ViewBinding implements Unbinder {
    private FutureActivity target;

    /**
     * Keeps the back image so that unbind can remove its click listener.
     */
    private View view2131232009;

    @UiThread
    public FutureActivity_ViewBinding(FutureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FutureActivity_ViewBinding(final FutureActivity target, View source) {
        this.target = target;

        View view;
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onViewClicked'");
        view2131232009 = view;
        // DebouncingOnClickListener drops a second tap that arrives in quick succession, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FutureActivity target = this.target;
        // unbind may run only once; a second call throws rather than touching the fields of a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;
        target.smart = null;

        view2131232009.setOnClickListener(null);
        view2131232009 = null;
    }
}
