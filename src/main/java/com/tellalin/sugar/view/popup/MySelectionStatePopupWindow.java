/*
 * Shows the fixed choices 全部, 启用 and 屏蔽 in an arrow drop-down and passes whatever text and id the
 * adapter reports for a tap on to the listener. Nothing is fetched, so the list is complete as
 * soon as the popup is built.
 */
package com.tellalin.sugar.view.popup;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.mine.SelectionStateListAdapter;

import java.util.Arrays;

/**
 * Status filter of the administration lists: 全部, 启用 or 屏蔽. The tapped text is reported; the id
 * is null.
 */
public class MySelectionStatePopupWindow extends ArrowPopupWindow {

    private OnSelectionStatePopClickListener onSelectionStatePopClickListener;

    public MySelectionStatePopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow, R.layout.popup_selection_state);
        SelectionStateListAdapter adapter = new SelectionStateListAdapter(activity, Arrays.asList("全部", "启用", "屏蔽"));
        // The listener field is read on each tap, so it may be set at any time after construction;
        // with none set, taps report nothing.
        adapter.setOnMyItemClickListener((text, id) -> {
            if (onSelectionStatePopClickListener != null) {
                onSelectionStatePopClickListener.OnSelectionStatePopClickListener(text, id);
            }
        });
        ListView listView = getContentView().findViewById(R.id.id_lv_popup);
        listView.setAdapter(adapter);
    }

    public void setSelectionStatePopClickListener(OnSelectionStatePopClickListener onSelectionStatePopClickListener) {
        this.onSelectionStatePopClickListener = onSelectionStatePopClickListener;
    }

    public interface OnSelectionStatePopClickListener {
        void OnSelectionStatePopClickListener(String name, String id);
    }
}
