package com.tellalin.sugar.view.dialog;

import android.app.Activity;

/**
 * The three-level category picker of OfferClassDialog over the supply and demand categories
 * (module 6) instead of the price ones.
 */
public class SupplyDemandClassDialog extends OfferClassDialog {

    public SupplyDemandClassDialog(Activity activity) {
        super(activity);
        module = "6";
    }
}
