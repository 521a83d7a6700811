/*
 * Binds the offer details activity's WebView field to the view with id id_web_view_offer_detail,
 * and sets it back to null on unbind. The one-argument constructor searches the window's decor
 * view. unbind may run once; a repeated call throws IllegalStateException.
 */
package com.tellalin.sugar.ui.activity.information;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class OfferDetailsActivity_ViewBinding implements Unbinder {
    private OfferDetailsActivity target;

    public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target, View source) {
        this.target = target;

        // Throws at bind time, naming the field, if the view is missing or is not a WebView.
        target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", WebView.class);
    }

    @Override
    public void unbind() {
        OfferDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind fail at the check above.
        this.target = null;

        target.mShowDetailWv = null;
    }
}
