/*
 * Shows an arrow drop-down with 全部 and the first-level categories of module 6, fetched once from
 * the server. Two parallel lists hold the rows: mClassifyList keeps each display name and
 * highlight flag for the adapter, and mClassifyIds keeps the category id at the same index. A tap
 * clears every highlight, sets the tapped row's, redraws the list and reports the id and name at
 * that position.
 */
package com.tellalin.sugar.view.popup;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.mine.ManyClassListAdapter;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.entity.classification.AllClassificationBean;
import com.tellalin.sugar.entity.classification.AllClassificationContentBean;
import com.tellalin.sugar.entity.classification.ManyClass;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Supply and demand category filter: 全部 (id "") followed by the first-level categories of
 * module 6. The tapped row is highlighted and its id and name are reported.
 */
public class SupplyDemandClassifyPopupWindow extends ArrowPopupWindow {

    /**
     * Row models shown by mAdapter; the ManyClass flag marks the highlighted row, and 全部 starts
     * highlighted.
     */
    private final List<ManyClass> mClassifyList = new ArrayList<>();
    /**
     * Same length and order as mClassifyList: index i holds the id of row i, with "" for 全部.
     * Change both lists together, or a tap will report another row's id.
     */
    private final List<String> mClassifyIds = new ArrayList<>();
    private final ManyClassListAdapter mAdapter;
    private OnSupplySeekClassifyPopClickListener onSupplySeekClassifyPopClickListener;

    public SupplyDemandClassifyPopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow, R.layout.popup_supply_demand_classify);
        mClassifyList.add(new ManyClass(true, "全部"));
        mClassifyIds.add("");
        mAdapter = new ManyClassListAdapter(activity, mClassifyList);
        ListView listView = getContentView().findViewById(R.id.id_lv_popup);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Clearing every flag first leaves exactly one row highlighted. For example, a tap on
            // row 2 while 全部 is highlighted sets 全部 to false and row 2 to true.
            for (ManyClass manyClass : mClassifyList) {
                manyClass.setShow(false);
            }
            mClassifyList.get(position).setShow(true);
            mAdapter.notifyDataSetChanged();
            if (onSupplySeekClassifyPopClickListener != null) {
                // The id and name come from the same position in both lists, so position 0 gives
                // "" and 全部.
                onSupplySeekClassifyPopClickListener.OnSupplySeekClassifyPopClickListener(
                        mClassifyIds.get(position), mClassifyList.get(position).getName());
            }
        });
        getClassify();
    }

    private void getClassify() {
        Map<String, String> map = new HashMap<>();
        map.put("module", "6");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all")).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供求分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求分类" + response);
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        // No response code is checked; a missing data or content keeps the current
                        // rows and highlight.
                        if (bean.getData() == null || bean.getData().getContent() == null) {
                            return;
                        }
                        // Both lists are rebuilt in step, with 全部 and "" first and 全部 highlighted,
                        // so any earlier highlight is reset.
                        mClassifyList.clear();
                        mClassifyIds.clear();
                        mClassifyList.add(new ManyClass(true, "全部"));
                        mClassifyIds.add("");
                        // Each category adds its name to one list and its id to the other, at the
                        // same index.
                        for (AllClassificationContentBean content : bean.getData().getContent()) {
                            mClassifyList.add(new ManyClass(false, content.getCategoryName()));
                            mClassifyIds.add(content.getId());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void setSupplySeekClassifyPopClickListener(OnSupplySeekClassifyPopClickListener onSupplySeekClassifyPopClickListener) {
        this.onSupplySeekClassifyPopClickListener = onSupplySeekClassifyPopClickListener;
    }

    public interface OnSupplySeekClassifyPopClickListener {
        void OnSupplySeekClassifyPopClickListener(String id, String name);
    }
}
