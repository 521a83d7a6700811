/*
 * Holds one contact row with name, phone number and an action button. The button reads "已邀请" when
 * the entry's register flag is "1" and "邀请" otherwise. Views are looked up once when the holder is
 * created and reused on every bind.
 */
package com.tellalin.sugar.adapter.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.mine.BooksListBean;

public class MyBooksViewHolder extends BaseRecyclerViewHolder<BooksListBean> {
    TextView mNameTv;
    TextView mMobileTv;
    TextView mBtn;

    public MyBooksViewHolder(View itemView) {
        super(itemView);
        mNameTv = itemView.findViewById(R.id.my_book_name_tv);
        mMobileTv = itemView.findViewById(R.id.my_book_phone_tv);
        mBtn = itemView.findViewById(R.id.my_book_btn);
    }

    @Override
    public void setEntityView(BooksListBean entity) {
        try {
            mNameTv.setText(entity.getContactName());
            mMobileTv.setText(entity.getPhoneNumber());
            // Only the exact string "1" gives the invited label; null, empty or any other value
            // gives the invite label.
            if (!TextUtils.isEmpty(entity.getIsRegister()) && "1".equals(entity.getIsRegister())) {
                mBtn.setText("已邀请");
            } else {
                mBtn.setText("邀请");
            }
        } catch (Exception e) {
            // Any failure, such as a null entity, is printed, and the row keeps whatever the
            // earlier setText calls wrote.
            e.printStackTrace();
        }
    }
}
