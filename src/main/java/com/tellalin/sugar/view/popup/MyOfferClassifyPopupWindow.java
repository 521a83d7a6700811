/*
 * Shows an arrow drop-down with 全部 and the first-level categories of module 1, fetched once from
 * the server. A tap marks that row selected on the adapter, redraws the list and passes the row's
 * id and category name to the listener. mClassifyList is both the adapter's data and the lookup
 * for clicks, so list positions map straight to beans; 全部 carries the id "".
 */
package com.tellalin.sugar.view.popup;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.offer.PriceClassifyAdapter;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.entity.classification.AllClassificationBean;
import com.tellalin.sugar.entity.classification.AllClassificationContentBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Price category filter: 全部 (id "") followed by the first-level price categories. The tapped
 * row is highlighted and its id and name are reported.
 */
public class MyOfferClassifyPopupWindow extends ArrowPopupWindow {

    /**
     * Index 0 always holds the 全部 entry built by allClassify.
     */
    private final List<AllClassificationContentBean> mClassifyList = new ArrayList<>();
    private final PriceClassifyAdapter mAdapter;
    private OnOfferClassifyPopClickListener onOfferClassifyPopClickListener;

    public MyOfferClassifyPopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow, R.layout.popup_offer_classify);
        // Placeholder row, so the 全部 choice exists before the request answers or if it fails.
        mClassifyList.add(allClassify());
        mAdapter = new PriceClassifyAdapter(activity, mClassifyList);
        ListView listView = getContentView().findViewById(R.id.id_lv_popup);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The selection is set before notifying, so the redraw highlights the newly tapped
            // row.
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
            // Read by position from the list the adapter shows: position 0 yields id "" and name
            // 全部.
            AllClassificationContentBean bean = mClassifyList.get(position);
            if (onOfferClassifyPopClickListener != null) {
                onOfferClassifyPopClickListener.OnOfferClassifyPopClickListener(bean.getId(), bean.getCategoryName());
            }
        });
        getClassify();
    }

    /**
     * Builds a new bean on each call, so the entry added after a refresh is a separate object from
     * the first one.
     */
    private static AllClassificationContentBean allClassify() {
        AllClassificationContentBean all = new AllClassificationContentBean();
        all.setId("");
        all.setCategoryName("全部");
        return all;
    }

    private void getClassify() {
        Map<String, String> map = new HashMap<>();
        map.put("module", "1");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all")).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        // No response code is checked here: any answer with data content replaces
                        // the list, and a missing data or content keeps the old rows.
                        if (bean.getData() == null || bean.getData().getContent() == null) {
                            return;
                        }
                        mClassifyList.clear();
                        mClassifyList.add(allClassify());
                        mClassifyList.addAll(bean.getData().getContent());
                        // Resets the highlight to 全部 after each refill, since old positions may
                        // now point at different categories.
                        mAdapter.setSelectedPosition(0);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void setOfferClassifyPopClickListener(OnOfferClassifyPopClickListener onOfferClassifyPopClickListener) {
        this.onOfferClassifyPopClickListener = onOfferClassifyPopClickListener;
    }

    public interface OnOfferClassifyPopClickListener {
        void OnOfferClassifyPopClickListener(String id, String name);
    }
}
