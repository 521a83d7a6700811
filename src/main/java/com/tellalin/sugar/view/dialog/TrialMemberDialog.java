/*
 * Shows a small dialog with a dimmed background that states how many whole days of trial
 * membership the given bean covers, based on its start and expiry times. Tapping the one clickable
 * view closes the dialog.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.FuseMyMemberBean;

public class TrialMemberDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    View view;

    /**
     * Must be non-null when passed in, since initView reads it during construction.
     */
    FuseMyMemberBean fuseMyMemberBean;

    public TrialMemberDialog(Context context, FuseMyMemberBean fuseMyMemberBean) {
        super(context);
        this.mContext = context;
        // Assigned before initView runs, because initView reads the start and expiry times from
        // it.
        this.fuseMyMemberBean = fuseMyMemberBean;
        initView(mContext);
    }

    public void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_trial_member, null);
        view.findViewById(R.id.tvOnclick).setOnClickListener(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(view);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        long startTime = fuseMyMemberBean.getStartTime();
        long expireTime = fuseMyMemberBean.getExpireTime();
        // The difference is treated as milliseconds because oneDay is in milliseconds; integer
        // division drops any part day, so 2.5 days (216,000,000 ms) shows as 2.
        long duration = expireTime - startTime;
        // 86,400,000 fits in an int, so this product does not overflow before it is widened to
        // long.
        long oneDay = 1000 * 60 * 60 * 24;
        ((TextView) view.findViewById(R.id.tvTime)).setText((int) (duration / oneDay) + "天体验会员");
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning the flags replaces every existing window flag with only the dim flag.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
