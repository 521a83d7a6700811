/*
 * Lets the user pick a category from a tree of up to three levels, shown side by side in three
 * lists inside a bottom sheet. onCreate sets up the window, binds each list to an adapter over its
 * own ManyClass row list, then fetches the root categories over HTTP. Tapping a row marks it and
 * records its id and name in category and categoryName. If the row has children, the next level is
 * filled; if it is a leaf, the pick goes to OnOfferClassDialogClickListener at once. The determine
 * text reports the last recorded pick and closes; the return text only closes.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.mine.ManyClassDialogAdapter;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.entity.classification.AllClassificationBean;
import com.tellalin.sugar.entity.classification.AllClassificationContentBean;
import com.tellalin.sugar.entity.classification.AllSonListBean;
import com.tellalin.sugar.entity.classification.ManyClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OfferClassDialog extends Dialog {

    private TextView mTvReturn;
    private TextView mTvTitle;
    private TextView mTvDetermine;
    private String strTitle;
    private ManyClassDialogAdapter oneDialogAdapter;
    private ListView mLvOne;
    /**
     * Row list held by oneDialogAdapter. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged sees the new rows; the level-two and level-three row lists work the
     * same way.
     */
    private ArrayList<ManyClass> mOneTitleDetails = new ArrayList<>();
    /**
     * Replaced by each server reply. The row list above mirrors it index for index, so one click
     * position indexes both.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    private ListView mLvTow;
    private ArrayList<ManyClass> mTowTitleDetails = new ArrayList<>();
    /**
     * Level-two source, copied from the tapped level-one item's son list.
     */
    private List<AllSonListBean> towLevelClassificationList = new ArrayList<>();
    private ListView mLvThree;
    private ArrayList<ManyClass> mThreeTitleDetails = new ArrayList<>();
    /**
     * Level-three source, parsed from a JSON string held by the tapped level-two item.
     */
    private List<AllSonListBean> threeLevelClassificationList = new ArrayList<>();
    private ManyClassDialogAdapter towDialogAdapter;
    private ManyClassDialogAdapter threeDialogAdapter;
    private View mViewTwo;
    private View mViewThree;
    /**
     * Sent as the module query parameter. It is protected so a subclass can change it before
     * onCreate sends the request.
     */
    protected String module = "1";

    public OfferClassDialog(Context context) {
        super(context);
    }

    public OfferClassDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OfferClassDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only stored; nothing here writes it to mTvTitle.
     */
    public void setStrTitle(String strTitles) {
        this.strTitle =strTitles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_dialog);

        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set last, so the back key does not cancel; the sheet closes through the return or
        // determine text.
        setCancelable(false);

        // Order matters: setAdapter and setListener use the views init finds, and the request's
        // reply needs the adapters in place.
        init();
        setAdapter();
        setListener();

        // Asynchronous; all three lists stay empty until onResponse fills level one.
        getClassificationModule();
    }

    private void init() {
        mTvReturn = findViewById(R.id.id_tv_return);
        mTvTitle = findViewById(R.id.id_tv_title);
        mTvDetermine = findViewById(R.id.id_tv_determine);

        mLvOne = findViewById(R.id.id_lv_one);
        mLvTow = findViewById(R.id.id_lv_tow);
        mLvThree = findViewById(R.id.id_lv_three);
        mViewTwo = findViewById(R.id.id_view_tow);
        mViewThree = findViewById(R.id.id_view_three);

    }
    private void setAdapter() {
        oneDialogAdapter = new ManyClassDialogAdapter(getContext(), mOneTitleDetails);
        mLvOne.setAdapter(oneDialogAdapter);

        towDialogAdapter = new ManyClassDialogAdapter(getContext(), mTowTitleDetails);
        mLvTow.setAdapter(towDialogAdapter);

        threeDialogAdapter = new ManyClassDialogAdapter(getContext(), mThreeTitleDetails);
        mLvThree.setAdapter(threeDialogAdapter);
    }


    /**
     * 获取全局分类
     */
    private void getClassificationModule() {
        Map<String, String> map = new HashMap<>();
        map.put("module", module);

        // A GET to the path resolved by InterfaceUrl.getInterfaceUrl, with module as its only
        // query parameter.
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all")).params(map);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged; there is no retry, and the lists stay empty.
                LogUtils.i("\u62a5\u4ef7\u5206\u7c7b" +e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("\u62a5\u4ef7\u5206\u7c7b" + response);
                //解析分类数据
                AllClassificationBean allClassificationBe = JSON.parseObject(response, AllClassificationBean.class);
                // An error reply has no data or content list, so the lists stay empty.
                if (allClassificationBe.getData() == null || allClassificationBe.getData().getContent() == null) {
                    return;
                }
                //获取第一级分类集合
                oneLevelClassificationList = allClassificationBe.getData().getContent();
                setOneClassification();
            }
        });
    }

    /**
     * 加载第一级分类
     */
    private void setOneClassification() {
        // Cleared first so that a second reply replaces the rows instead of appending to them.
        mOneTitleDetails.clear();
        for (int i =0; i< oneLevelClassificationList.size(); i++) {
            mOneTitleDetails.add(new ManyClass(false, oneLevelClassificationList.get(i).getCategoryName()));
        }

        oneDialogAdapter.notifyDataSetChanged();
        // Picking a new level-one row first hides both deeper lists and their dividers; they
        // reappear only if the new pick has children.
        mLvOne.setOnItemClickListener((parent, view, position, id) -> {
            mLvTow.setVisibility(View.GONE);
            mLvThree.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            setOneClassificationData(position);

        });
    }

    private String category;
    private String categoryName;
    /**
     * 获取第一级对应二级分类
     *
     * @param position 点击事件下标
     */
    private void setOneClassificationData(int position) {
        // Single selection: every row is unmarked, then only the tapped row is marked.
        for (ManyClass mc : mOneTitleDetails) {
            mc.setShow(false);
        }
        mOneTitleDetails.get(position).setShow(true);
        oneDialogAdapter.notifyDataSetChanged();
        //获取第二分类集合
        List<AllSonListBean> oneSonList = oneLevelClassificationList.get(position).getSonList();
        // For example, a level-one item with two sons shows a two-row level-two list and records
        // itself as the pick. An item whose son list is null or empty is reported to the listener
        // right away.
        if (oneSonList != null && oneSonList.size() != 0 ) {
            // Recorded even for a branch, so pressing determine now would report this level-one
            // item.
            category = oneLevelClassificationList.get(position).getId();
            categoryName =oneLevelClassificationList.get(position).getCategoryName();
            towLevelClassificationList.clear();
            towLevelClassificationList.addAll(oneSonList);
            //显示第二分类
            setTowClassification();
            mLvTow.setVisibility(View.VISIBLE);
            mViewTwo.setVisibility(View.VISIBLE);
        }else {
            category = oneLevelClassificationList.get(position).getId();
            categoryName =oneLevelClassificationList.get(position).getCategoryName();
            // Blank names are never reported, and with a null listener the pick is only recorded.
            if (onMyItemClickListener != null&& StringUtils.isNotEmpty(categoryName)){
                onMyItemClickListener.OnSelectionStatePopClickListener(category, categoryName);
            }
        }
    }

    /**
     * 加载第二级分类
     */
    private void setTowClassification() {
        mTowTitleDetails.clear();
        for (int i =0; i< towLevelClassificationList.size(); i++) {
            mTowTitleDetails.add(new ManyClass(false, towLevelClassificationList.get(i).getCategoryName()));
        }

        towDialogAdapter.notifyDataSetChanged();
        // Tapping a level-two row hides only the level-three list; level one stays as it is.
        mLvTow.setOnItemClickListener((parent, view, position, id) -> {
            mLvThree.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            setTowClassificationData(position);
        });
    }
    /**
     * 获取第二级对应三级分类
     *
     * @param position 点击事件下标
     */
    private void setTowClassificationData(int position) {
        for (ManyClass mc : mTowTitleDetails) {
            mc.setShow(false);
        }
        mTowTitleDetails.get(position).setShow(true);
        towDialogAdapter.notifyDataSetChanged();
        //获取第三级分类集合
        String towSonList = towLevelClassificationList.get(position).getSonList();
        LogUtils.i(towSonList);
        // A null or empty string marks a leaf, so the pick is reported at once instead of opening
        // level three.
        if (StringUtils.isNotEmpty(towSonList)) {
            // Parsed on every tap, so tapping the same row again rebuilds level three from the
            // same string.
            List<AllSonListBean> allSonListBeans = JSON.parseArray(towSonList, AllSonListBean.class);
            threeLevelClassificationList.clear();
            threeLevelClassificationList.addAll(allSonListBeans);
            //显示第三分类
            setThreeClassification();
            category = towLevelClassificationList.get(position).getId();
            categoryName =towLevelClassificationList.get(position).getCategoryName();
            mLvThree.setVisibility(View.VISIBLE);
            mViewThree.setVisibility(View.VISIBLE);
        }else {
            category = towLevelClassificationList.get(position).getId();
            categoryName =towLevelClassificationList.get(position).getCategoryName();
            if (onMyItemClickListener != null&& StringUtils.isNotEmpty(categoryName)){
                onMyItemClickListener.OnSelectionStatePopClickListener(category, categoryName);
            }
        }
    }
    /**
     * 加载第三级分类
     */
    private void setThreeClassification() {
        mThreeTitleDetails.clear();
        for (int i =0; i< threeLevelClassificationList.size(); i++) {
            mThreeTitleDetails.add(new ManyClass(false, threeLevelClassificationList.get(i).getCategoryName()));
        }

        threeDialogAdapter.notifyDataSetChanged();
        // Level three has no deeper list, so each tap here goes to setTreeClassificationData.
        mLvThree.setOnItemClickListener((parent, view, position, id) -> {
            setTreeClassificationData(position);
        });
    }
    /**
     * 获取第三级分类名字
     *
     * @param position 点击事件下标
     */
    private void setTreeClassificationData(int position) {

        // Every level-three tap calls the listener, and pressing determine afterwards calls it
        // again with the same values.
        category = threeLevelClassificationList.get(position).getId();
        categoryName =threeLevelClassificationList.get(position).getCategoryName();
        if (onMyItemClickListener != null&& StringUtils.isNotEmpty(categoryName)){
            onMyItemClickListener.OnSelectionStatePopClickListener(category, categoryName);
        }

        for (ManyClass mc : mThreeTitleDetails) {
            mc.setShow(false);
        }
        mThreeTitleDetails.get(position).setShow(true);
        threeDialogAdapter.notifyDataSetChanged();

    }

    private void setListener() {
        mTvReturn.setOnClickListener(view -> dismiss());
        // Reports whatever was tapped last, at any level. If nothing was tapped, categoryName is
        // null and no callback fires, but the dialog still closes.
        mTvDetermine.setOnClickListener(view -> {
            if (onMyItemClickListener != null&& StringUtils.isNotEmpty(categoryName)){
                onMyItemClickListener.OnSelectionStatePopClickListener(category, categoryName);
            }
            dismiss();
        });

    }


    /**
     * 分类回调 Dialog
     */
    OnOfferClassDialogClickListener onMyItemClickListener;
    public void setOfferClassDialogClickListener(OnOfferClassDialogClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }
    /**
     * 分类回调
     */
    public interface OnOfferClassDialogClickListener{
        /**
         * type receives the category id and typeName its name.
         */
        void OnSelectionStatePopClickListener(String type, String typeName);
    }

}
