/*
 * Connects MyWebActivity's two view fields to the views with ids progressbar and webview, and
 * clears them again on unbind. findRequiredViewAsType fails if either view is missing or has
 * another type.
 */
package com.tellalin.sugar.ui.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class MyWebActivity_ViewBinding implements Unbinder {
    private MyWebActivity target;

    public MyWebActivity_ViewBinding(MyWebActivity target) {
        // When no source view is given, lookups search the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyWebActivity_ViewBinding(MyWebActivity target, View source) {
        this.target = target;

        target.mClausePb = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mClausePb'", ProgressBar.class);
        target.mClauseWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mClauseWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        MyWebActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClausePb = null;
        target.mClauseWebview = null;
    }
}
