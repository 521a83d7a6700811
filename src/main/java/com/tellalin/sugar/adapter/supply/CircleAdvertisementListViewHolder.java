/*
 * Binds one advertisement to a row: its text, a contact button that dials the member's phone, and
 * a grid of its pictures. The comma-separated picture field is split, blanks are dropped, and the
 * rest are shown through AdverteGridVieAdapter. Tapping a picture opens ImagePreActivity with the
 * whole list and the tapped index. The grid is hidden when no picture remains.
 */
package com.tellalin.sugar.adapter.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.MyGridView;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.other.AdverteGridVieAdapter;
import com.tellalin.sugar.entity.advertisement.AdvertisementBean1;
import com.tellalin.sugar.ui.activity.other.ImagePreActivity;
import com.tellalin.sugar.utlis.CallPhoneUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 广告列表
 *
 */
public class CircleAdvertisementListViewHolder extends BaseRecyclerViewHolder<AdvertisementBean1> {
    private TextView mAdvertContentTv;
    private MyGridView mAdvertImgGv;
    private TextView mContactTv;

    public CircleAdvertisementListViewHolder(View itemView) {
        super(itemView);
        mAdvertContentTv =  itemView.findViewById(R.id.circle_list_adverte_content_tv);
        mAdvertImgGv =  itemView.findViewById(R.id.circle_list_adverte_pics_gv);
        mContactTv =  itemView.findViewById(R.id.circle_list_adverte_contact_tv);

    }

    @Override
    public void setEntityView(AdvertisementBean1 item) {
        mAdvertContentTv.setText(item.getContent());
        mContactTv.setText(item.getButtonName());
        setCirclePictureRecyclerAdapter(item.getPic());
        // The listener checks the phone of this bound item at tap time. With an empty phone the
        // tap does nothing.
        mContactTv.setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(item.getMemberPhone())){
                CallPhoneUtils.DIALPhone(itemView.getContext(),item.getMemberPhone());
            }
        });

    }

    private void setCirclePictureRecyclerAdapter(String pic) {
        // split is called directly, so the picture field must be non-null. Example: "a.jpg,,b.jpg"
        // splits into three entries, and the empty middle one is removed below, leaving two.
        List<String> picturelist = Arrays.asList(pic.split(","));
        // The copy is needed because Arrays.asList is fixed-size and its iterator cannot remove,
        // and because the Bundle needs an ArrayList.
        ArrayList<String> list = new ArrayList<>(picturelist);
        Iterator<String> iterator = list.iterator();
        while(iterator.hasNext()) {
            if (StringUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
        // An empty field also lands here as zero: "".split(",") yields one empty string, which the
        // loop removes.
        if (list.size() > 0){
            mAdvertImgGv.setVisibility(View.VISIBLE);
            AdverteGridVieAdapter gridVieAdapter = new AdverteGridVieAdapter(itemView.getContext(),list);
            mAdvertImgGv.setAdapter(gridVieAdapter);
            // Grid positions match list indexes, since the grid adapter shows the list in order.
            // The same list is handed to the preview.
            mAdvertImgGv.setOnItemClickListener((adapterView,view, position, l) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("imagePosition",position);
                bundle.putStringArrayList("imageList",list);
                UiManager.startActivity(itemView.getContext(), ImagePreActivity.class,bundle);
            });
        }else {
            // GONE removes the grid from the layout, so a reused row showing an ad without
            // pictures leaves no gap.
            mAdvertImgGv.setVisibility(View.GONE);
        }

    }
}
