/*
 * Shows an editable text box in a dimmed popup with a transparent background, a confirm text and
 * several ways to close. The constructor runs initView, which inflates and wires everything, so
 * the setters can be used right after construction. onClick sends confirm taps to
 * OnSureButtonClickListener along with the dialog itself. Every other wired view closes the
 * dialog: the cancel text, the close icon and its container. Confirm does not dismiss, so the
 * listener decides when to close, for example after reading getContentTxt.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalin.sugar.R;

public class NoticeNewsDialog extends Dialog implements View .OnClickListener{
    EditText mContentEt;
    TextView mTvDialogSure;
    View view;
    Context mContext;
    ImageView mClose;
    public NoticeNewsDialog(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public void initView(Context context){
        view = LayoutInflater.from(context).inflate(R.layout.layout_notice_news_dialog,null);
        mContentEt = view.findViewById(R.id.id_tv_dialog_content);
        mTvDialogSure =view.findViewById(R.id.id_tv_dialog_sure);//确定
        mClose = view.findViewById(R.id.id_iv_generality_close);
        mTvDialogSure.setOnClickListener(this);
        // The cancel view and the close container below have no case of their own; both reach
        // onClick's default branch, which dismisses.
        view.findViewById(R.id.id_tv_dialog_cancel).setOnClickListener(this);
        //设置关闭
        mClose.setOnClickListener(this);
        view.findViewById(R.id.id_rl_generality_close).setOnClickListener(this);
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置显示视图
        getWindow().setContentView(view);
        //点击外部隐藏
        setCanceledOnTouchOutside(true);
        //背景设置为透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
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


    }

    /**
     * 设置Gravity
     * @param gravity 重力值
     */
    public void setContentGravity(int gravity){
        mContentEt.setGravity(gravity);
    }

    /**
     * Passing false makes the box show its text without accepting input.
     */
    public void setContentEnable(boolean b) {
        mContentEt.setEnabled(b);
    }

    public void setContentHint(String str) {
        mContentEt.setHint(str);
    }

    /**
     * Trimmed, so leading and trailing whitespace the user typed is dropped; an empty box gives
     * "".
     */
    public String getContentTxt() {
        return mContentEt.getText().toString().trim();
    }

    /**
     * 从父级传进值和控件关联
     * @param text 输入控件值
     */
    public void setContentTxt(String text){
        // Forces the box visible before filling it.
        mContentEt.setVisibility(View.VISIBLE);
        // The text gets a two-character prefix, so the caret goes at text.length() + 2. For "abc"
        // the box holds five characters and setSelection(5) puts the caret at the end. text must
        // not be null, since its length is read next.
        mContentEt.setText("\u3000\u3000"+text);
        mContentEt.setSelection(text.length() + 2);
    }

    public void setCloseVisible(int code) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        mClose.setVisibility(code);
    }


    /**
     * 设置输入类型
     * @param StateCode 例如 InputType.TYPE_CLASS_TEXT
     */
    public void setContentInputType(int StateCode) {
        mContentEt.setInputType(StateCode);
    }

    @Override
    public void onClick(View v) {
        // Any id other than confirm dismisses, so any view newly wired to this listener closes the
        // dialog by default.
        switch (v.getId()){
            case R.id.id_tv_dialog_sure:
                // The field has the same name as its type; in this expression Java resolves the
                // name to the field.
                if (OnSureButtonClickListener!=null){
                    OnSureButtonClickListener.OnSureButtonClickListener(this);
                }
                break;
            default:
                dismiss();
                break;
        }
    }

    OnSureButtonClickListener OnSureButtonClickListener;
    public void setOnSureButtonClickListener(OnSureButtonClickListener listener){
        this.OnSureButtonClickListener = listener;
    }
    public interface OnSureButtonClickListener{
        /**
         * The dialog is passed back so the listener can read getContentTxt and dismiss it.
         */
        void OnSureButtonClickListener(NoticeNewsDialog mAlertDia);
    }
}
