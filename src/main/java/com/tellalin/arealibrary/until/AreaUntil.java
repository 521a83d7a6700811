/*
 * Loads a province, city and district tree from a bundled JSON asset once and keeps it in a static
 * field. It then shows one level at a time in a list dialog. Callers walk down the tree by name:
 * getProvinceDatas first, then getCityDatasName with the picked province, then
 * getDistrictDatasName with both. Each lookup searches the cached array again from the top. A pick
 * goes to the matching method of the listener, so setOnAreaClickListener must be called before the
 * user taps a row.
 */
package com.tellalin.arealibrary.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Province, city and district pickers over the area list in assets/area.json. Each get* method
 * shows one level as a list; the pick is reported with its name and code.
 */
public class AreaUntil {

    private static final String AREA_FILE = "area.json";
    /**
     * Shared by every instance and by AreaLinkageMenuPoup. It is filled on the first successful
     * getProvinces call and never cleared, so the asset is read at most once per process.
     */
    private static JSONArray sProvinces;

    private final Activity mActivity;
    private OnAreaClickListener onAreaClickListener;

    public AreaUntil(Activity activity) {
        mActivity = activity;
    }

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    public void getProvinceDatas() {
        showList("选择省份", getProvinces(mActivity), (name, code) -> onAreaClickListener.OnProvinceClickListener(name, code));
    }

    public void getCityDatasName(String provinceName) {
        JSONObject province = findByName(getProvinces(mActivity), provinceName);
        if (province != null) {
            showList("选择城市", province.optJSONArray("cityList"), (name, code) -> onAreaClickListener.OnCityClickListener(name, code));
        }
    }

    public void getDistrictDatasName(String provinceName, String cityName) {
        JSONObject province = findByName(getProvinces(mActivity), provinceName);
        // Short-circuits to null when the province is unknown, so an unknown province and an
        // unknown city both end with no dialog shown.
        JSONObject city = province == null ? null : findByName(province.optJSONArray("cityList"), cityName);
        if (city != null) {
            showList("选择区县", city.optJSONArray("areaList"), (name, code) -> onAreaClickListener.OnCountyClickListener(name, code));
        }
    }

    /**
     * Builds a dialog whose rows are the area names. A tap at index which takes the shown name and
     * the code from the same position in areas, so names and areas must stay aligned. A null or
     * empty list returns without showing anything.
     */
    private void showList(String title, JSONArray areas, OnPicked onPicked) {
        if (areas == null || areas.length() == 0) {
            return;
        }
        String[] names = names(areas);
        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setItems(names, (dialog, which) -> {
                    // Checked at tap time rather than when the dialog is shown, so a pick made
                    // while no listener is set is dropped.
                    if (onAreaClickListener != null) {
                        onPicked.onPicked(names[which], areas.optJSONObject(which).optString("code"));
                    }
                })
                .show();
    }

    /**
     * The provinces, each with "name", "code" and "cityList"; a city has "name", "code" and
     * "areaList"; a district has "name" and "code". Read once from the asset.
     */
    public static synchronized JSONArray getProvinces(Context context) {
        // The synchronized static method locks the class, so two threads calling at once cannot
        // both read the asset.
        if (sProvinces == null) {
            try (InputStream in = context.getAssets().open(AREA_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int length;
                // Copies the asset in 4 KB chunks until read returns -1, then decodes all the
                // bytes as UTF-8 in one pass. A multi-byte character split across two chunks
                // therefore still decodes correctly.
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                sProvinces = new JSONArray(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                // Read and parse failures are rethrown unchecked. sProvinces stays null, so the
                // next call tries the asset again.
                throw new IllegalStateException("cannot read " + AREA_FILE, e);
            }
        }
        return sProvinces;
    }

    /**
     * Keeps array order, so names[i] belongs to area i. An area without "name" gives an empty
     * string.
     */
    public static String[] names(JSONArray areas) {
        String[] names = new String[areas.length()];
        for (int i = 0; i < areas.length(); i++) {
            names[i] = areas.optJSONObject(i).optString("name");
        }
        return names;
    }

    /**
     * Linear search that returns the first area whose "name" matches exactly. A null array or no
     * match returns null.
     */
    private static JSONObject findByName(JSONArray areas, String name) {
        if (areas == null) {
            return null;
        }
        for (int i = 0; i < areas.length(); i++) {
            JSONObject area = areas.optJSONObject(i);
            if (area.optString("name").equals(name)) {
                return area;
            }
        }
        return null;
    }

    private interface OnPicked {
        void onPicked(String name, String code);
    }

    public interface OnAreaClickListener {
        void OnProvinceClickListener(String name, String code);

        void OnCityClickListener(String name, String code);

        void OnCountyClickListener(String name, String code);
    }
}
