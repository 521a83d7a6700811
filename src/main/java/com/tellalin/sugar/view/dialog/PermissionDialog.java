/*
 * Builds a dialog with no title from layout dialog_permission, with a transparent window
 * background, full width and content height; a touch outside does not close it. Cancel only
 * dismisses it; confirm dismisses it first and then calls the listener, if one is set.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tellalin.sugar.R;

/**
 * Tells why the storage and camera permissions are needed before they are asked for. Confirm
 * closes it and hands over to the listener, which makes the request; cancel only closes it.
 */
public class PermissionDialog extends Dialog {

    private OnPermissionClickListener onPermissionClickListener;

    public PermissionDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // With a transparent window background, only the layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.id_tv_permission_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.id_tv_permission_sure).setOnClickListener(v -> {
            dismiss();
            if (onPermissionClickListener != null) {
                onPermissionClickListener.OnPermissionClickListener();
            }
        });
    }

    /**
     * Returns the dialog so this call can be chained; with a null listener, confirm only closes
     * the dialog.
     */
    public PermissionDialog setOnPermissionClickListener(OnPermissionClickListener onPermissionClickListener) {
        this.onPermissionClickListener = onPermissionClickListener;
        return this;
    }

    public interface OnPermissionClickListener {
        void OnPermissionClickListener();
    }
}
