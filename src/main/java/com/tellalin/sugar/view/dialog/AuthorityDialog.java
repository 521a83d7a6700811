/*
 * Builds a consent dialog with agree and decline texts and a privacy link, and passes button taps
 * on to listeners the caller sets. Every constructor stores the context and runs initView.
 * initView inflates the layout, wires the clicks and sets up the window: no title, dimmed
 * background, sized to content, and not closed by outside taps. Agree and decline both go through
 * onClick to OnAuthorityClickListener or OnNoButtonClickListener. Neither path dismisses the
 * dialog, so the caller's listener must do that.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.ui.activity.other.MyWebActivity;

public class AuthorityDialog extends Dialog implements View.OnClickListener  {
    /**
     * Kept so the privacy click can start MyWebActivity from the context the dialog was built
     * with.
     */
    private Context mContext;

    public AuthorityDialog(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public AuthorityDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView(context);
    }

    protected AuthorityDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent; it is attached when getWindow().setContentView runs below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_authority, null);
        TextView mTvNoAgree = view.findViewById(R.id.id_tv_no_agree);
        TextView mTvAgree = view.findViewById(R.id.id_tv_agree);

        // Both texts share this dialog's onClick, which tells them apart by view id.
        mTvNoAgree.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置显示视图
        getWindow().setContentView(view);
        //点击外部不隐藏
        setCanceledOnTouchOutside(false);
        //window属性
        Window window = getWindow();
//      获取对应的参数值
        WindowManager.LayoutParams layoutParams = window.getAttributes();
//      window后面的内容变暗
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
//      设置window黑暗度
        layoutParams.dimAmount = 0.4f;
//      应用属性
        window.setAttributes(layoutParams);
//      重新设置大小
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Looked up on the dialog itself, which finds it only because the inflated view was
        // already set as the window content above.
        TextView mTvPrivacy = findViewById(R.id.id_tv_privacy);
        // The link's displayed text is also used as its URL, so id_tv_privacy must hold a full
        // address.
        mTvPrivacy.setOnClickListener(v -> {

            // Returns early when NoDoubleClickUtils reports a repeated tap, so quick double taps
            // do not open two web pages.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            // "name" carries a fixed title string and "url" carries the privacy text read at tap
            // time.
            mContext.startActivity(new Intent(mContext, MyWebActivity.class)
                    .putExtra("name", "\u963f\u91cc\u4e91\u9690\u79c1\u653f\u7b56")
                    .putExtra("url", mTvPrivacy.getText().toString()));
        });
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons do nothing. A listener left null turns its button into a
        // no-op.
        switch (v.getId()) {
            case R.id.id_tv_agree:
                if (onAuthorityClickListener != null) {
                    onAuthorityClickListener.OnAuthorityClickListener();
                }
                break;
            case R.id.id_tv_no_agree:
                if (onNoButtonClickListener != null) {
                    onNoButtonClickListener.OnNoButtonClickListener();
                }
                break;
        }
    }

    /**
     * Optional; until setOnAuthorityClickListener is called, agree taps are ignored.
     */
    private OnAuthorityClickListener onAuthorityClickListener;
    public void setOnAuthorityClickListener(OnAuthorityClickListener onAuthorityClickListener) {
        this.onAuthorityClickListener = onAuthorityClickListener;
    }

    public interface OnAuthorityClickListener {
        void OnAuthorityClickListener();
    }

    /**
     * Optional; until setOnNoButtonClickListener is called, decline taps are ignored.
     */
    OnNoButtonClickListener onNoButtonClickListener;
    public void setOnNoButtonClickListener(OnNoButtonClickListener onNoButtonClickListener) {
        this.onNoButtonClickListener = onNoButtonClickListener;
    }

    public interface OnNoButtonClickListener {
        void OnNoButtonClickListener();
    }

}
