/*
 * Builds a dropdown in code: two equal-width list views side by side over the province array
 * shared with AreaUntil. A tap on the left list stores the province name in mProvinceName and
 * refills the right list from that province's "cityList". A tap on the right list reports the
 * stored name together with the city. show rotates the tab arrow, and the dismiss listener resets
 * it.
 */
package com.tellalin.arealibrary.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tellalin.arealibrary.until.AreaUntil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two-level area filter under a tab: provinces on the left, headed by 全国, and the chosen
 * province's cities on the right. 全国 reports ("全国", "全国"); a city reports its province's
 * name and its own. The tab's arrow points up while the popup is open.
 */
public class AreaLinkageMenuPoup extends PopupWindow {

    public static final String ALL = "全国";

    private final ImageView mArrow;
    private final JSONArray mProvinces;
    /**
     * Backing list of mCityAdapter. It is cleared and refilled in place so the adapter keeps the
     * same list object, and every change must be followed by notifyDataSetChanged.
     */
    private final List<String> mCityNames = new ArrayList<>();
    private final ArrayAdapter<String> mCityAdapter;
    /**
     * Written by the province click handler and read by report. Until the first province tap the
     * city list is empty, so no city tap can report before it is set.
     */
    private String mProvinceName;
    private OnAreaLinkageMenuClickListener onAreaLinkageMenuClickListener;

    public AreaLinkageMenuPoup(Activity activity, ImageView arrow) {
        super(activity);
        mArrow = arrow;
        mProvinces = AreaUntil.getProvinces(activity);

        List<String> provinceNames = new ArrayList<>();
        provinceNames.add(ALL);
        provinceNames.addAll(Arrays.asList(AreaUntil.names(mProvinces)));

        ListView provinceList = new ListView(activity);
        provinceList.setBackgroundColor(Color.parseColor("#F5F5F5"));
        provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        provinceList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1, provinceNames));
        ListView cityList = new ListView(activity);
        cityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mCityAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1, mCityNames);
        cityList.setAdapter(mCityAdapter);

        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            mCityNames.clear();
            // Drops the old city highlight so no stale row stays activated in the new list.
            cityList.clearChoices();
            // The 全国 row reports straight away and leaves the right list empty, with no city step.
            if (position == 0) {
                mProvinceName = ALL;
                mCityAdapter.notifyDataSetChanged();
                report(ALL);
                return;
            }
            mProvinceName = provinceNames.get(position);
            // Shifted by one because of the leading 全国 row; for example, tapping row 3 reads
            // mProvinces entry 2.
            mCityNames.addAll(Arrays.asList(AreaUntil.names(mProvinces.optJSONObject(position - 1).optJSONArray("cityList"))));
            mCityAdapter.notifyDataSetChanged();
        });
        cityList.setOnItemClickListener((parent, view, position, id) -> report(mCityNames.get(position)));

        // Fixes each list at 300 dp; on a screen with density 2.0 that is 600 px.
        int height = (int) (300 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(provinceList, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(cityList, new LinearLayout.LayoutParams(0, height, 1));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside close the popup, which
        // fires the dismiss listener that turns the arrow back.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(() -> mArrow.setRotation(0));
    }

    private void report(String cityName) {
        if (onAreaLinkageMenuClickListener != null) {
            onAreaLinkageMenuClickListener.OnLinkageMenuClickListener(mProvinceName, cityName);
        }
    }

    /**
     * Shows the popup below anchor, offset by x and y, then flips the arrow; the dismiss listener
     * undoes the rotation.
     */
    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
        mArrow.setRotation(180);
    }

    public void setOnAreaPopClickListener(OnAreaLinkageMenuClickListener onAreaLinkageMenuClickListener) {
        this.onAreaLinkageMenuClickListener = onAreaLinkageMenuClickListener;
    }

    public interface OnAreaLinkageMenuClickListener {
        void OnLinkageMenuClickListener(String provinceName, String cityName);
    }
}
