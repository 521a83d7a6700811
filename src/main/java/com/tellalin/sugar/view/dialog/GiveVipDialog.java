/*
 * Shows the dialog_give_vip layout in CustomDialog style; a tap anywhere on the content closes it.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tellalin.sugar.R;

public class GiveVipDialog extends Dialog {

    public GiveVipDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView(context);
    }

    private void initView(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_give_vip, null);
        view.setOnClickListener(v -> {
            dismiss();
        });

        setContentView(view);
        // Runs after the earlier setCanceledOnTouchOutside(true), so outside taps do not close the
        // dialog; a content tap or the back key still does.
        setCanceledOnTouchOutside(false);
    }
}
