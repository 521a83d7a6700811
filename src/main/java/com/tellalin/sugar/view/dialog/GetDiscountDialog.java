/*
 * Shows a list of DiscountBean entries in a RecyclerView and offers two ways onward, each of which
 * closes the dialog. A click on any item child opens MyMoreMemberListActivity, and the commit
 * button opens MyDiscountListActivity. The list is passed in at construction and handed to
 * HomeDiscountAdapter in initView.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.utils.UiManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.mine.HomeDiscountAdapter;
import com.tellalin.sugar.entity.mine.DiscountBean;
import com.tellalin.sugar.ui.activity.member.MyMoreMemberListActivity;
import com.tellalin.sugar.ui.activity.mine.MyDiscountListActivity;

import java.util.List;

public class GetDiscountDialog extends Dialog {

    public GetDiscountDialog(Context context, List<DiscountBean> list) {
        super(context, R.style.CustomDialog);

        // Must be assigned before initView runs, because initView hands this list to the adapter.
        this.list = list;
        initView(context);
    }

    List<DiscountBean> list;
    private void initView(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_discount, null);

        View btnCommit = view.findViewById(R.id.btn_commit);
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        RecyclerView rlv = view.findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        HomeDiscountAdapter mHomeDiscountAdapter = new HomeDiscountAdapter();
        rlv.setAdapter(mHomeDiscountAdapter);
        mHomeDiscountAdapter.setNewInstance(list);
        // The position is not used, so every item child opens the same member list screen.
        mHomeDiscountAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            UiManager.startActivity(getContext(), MyMoreMemberListActivity.class);
            dismiss();
        });
        btnCommit.setOnClickListener(v -> {
            UiManager.startActivity(getContext(), MyDiscountListActivity.class);
            dismiss();
        });
        setContentView(view);
        // Overrides the true set at the top, so outside taps do not close the dialog.
        // setCancelable(true) still lets the back key cancel it.
        setCanceledOnTouchOutside(false);
    }
}
