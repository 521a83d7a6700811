/*
 * Binds the offer administration activity's WebView field to the view with id
 * id_web_view_offer_detail, and clears that field again on unbind. Built with only the activity,
 * it searches the window's decor view. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.tellalin.sugar.ui.activity.information;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class OfferAdministrationDetailsActivity_ViewBinding implements Unbinder {
    private OfferAdministrationDetailsActivity target;

    public OfferAdministrationDetailsActivity_ViewBinding(OfferAdministrationDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OfferAdministrationDetailsActivity_ViewBinding(OfferAdministrationDetailsActivity target, View source) {
        this.target = target;

        // Fails at bind time, naming the field, if the view is missing or is not a WebView.
        target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", WebView.class);
    }

    @Override
    public void unbind() {
        OfferAdministrationDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.mShowDetailWv = null;
    }
}
