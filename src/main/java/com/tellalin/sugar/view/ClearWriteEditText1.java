/*
 * Turns the clearing edit text into a single-line search box whose keyboard action is search. An
 * editor-action listener set in the constructor treats the search action, or a hardware enter
 * key-down, as a submit and calls the OnContentClick listener if one is set.
 */
package com.tellalin.sugar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

/**
 * Search field: the keyboard's search (or enter) key reports to the listener set with
 * setContentOnclick.
 */
public class ClearWriteEditText1 extends ClearWriteEditText {

    private OnContentClick onContentClick;

    public ClearWriteEditText1(Context context) {
        this(context, null);
    }

    public ClearWriteEditText1(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWriteEditText1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setSingleLine(true);
        setOnEditorActionListener((v, actionId, event) -> {
            // event is null when the action comes from the soft keyboard, so the null check comes
            // first. Enter counts only on key down, so one press is not reported twice.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (onContentClick != null) {
                    onContentClick.onContentClick();
                }
                // Returns true even when no listener is set, so the action is always consumed.
                return true;
            }
            return false;
        });
    }

    public void setContentOnclick(OnContentClick onContentClick) {
        this.onContentClick = onContentClick;
    }

    public interface OnContentClick {
        void onContentClick();
    }
}
