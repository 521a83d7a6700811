/*
 * Connects MyMoreMemberListActivity to its layout. It looks up the required rlv RecyclerView and
 * iv_service view under a root view, and routes clicks on iv_service through a debouncing listener
 * to onViewClicked. unbind clears these references and the click listener, and it works only once.
 */
package com.tellalin.sugar.ui.activity.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class MyMoreMemberListActivity_ViewBinding implements Unbinder {
    private MyMoreMemberListActivity target;

    private View ivServiceView;

    public MyMoreMemberListActivity_ViewBinding(MyMoreMemberListActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MyMoreMemberListActivity_ViewBinding(final MyMoreMemberListActivity target, View source) {
        this.target = target;

        // Fails if no RecyclerView with this id exists under the source view.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_service, "method 'onViewClicked'");
        this.ivServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyMoreMemberListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;

        // Removing the listener stops later taps from calling into the released activity.
        this.ivServiceView.setOnClickListener(null);
        this.ivServiceView = null;

    }
}
