/*
 * Shows a waiting dialog with the given message and returns it already shown, so the caller can
 * keep it and dismiss it once the work ends.
 */
package com.tellalin.sugar.view.dialog;

import android.content.Context;

import com.radish.framelibrary.dialog.RadishDialog;
import com.tellalin.sugar.R;

public class BaseShowDialog {

    public static RadishDialog showWaitForDialog(Context context, String content) {
        return new RadishDialog.Builder(context)
                .setView(R.layout.dialog_layout_wait_for)
                .setText(R.id.id_tv_message, content)
                .show();
    }

}
