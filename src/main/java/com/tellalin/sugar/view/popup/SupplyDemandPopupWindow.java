/*
 * Shows the fixed choices 全部, 供应 and 求购 in an arrow drop-down and passes the text and second value
 * the adapter reports for a tap on to the listener. Nothing is fetched, so the list is ready as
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
 * Post type filter: 全部, 供应 or 求购. The tapped text is reported; the second argument is null.
 */
public class SupplyDemandPopupWindow extends ArrowPopupWindow {

    private OnSupplySeekPopClickListener onSupplySeekPopClickListener;

    public SupplyDemandPopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow, R.layout.popup_supply_demand);
        SelectionStateListAdapter adapter = new SelectionStateListAdapter(activity, Arrays.asList("全部", "供应", "求购"));
        // The listener field is read on each tap, so it may be set after construction; with none
        // set, taps report nothing.
        adapter.setOnMyItemClickListener((text, id) -> {
            if (onSupplySeekPopClickListener != null) {
                onSupplySeekPopClickListener.OnSupplySeekPopClickListener(text, id);
            }
        });
        ListView listView = getContentView().findViewById(R.id.id_lv_popup);
        listView.setAdapter(adapter);
    }

    public void setSupplySeekPopClickListener(OnSupplySeekPopClickListener onSupplySeekPopClickListener) {
        this.onSupplySeekPopClickListener = onSupplySeekPopClickListener;
    }

    public interface OnSupplySeekPopClickListener {
        void OnSupplySeekPopClickListener(String text, String other);
    }
}
