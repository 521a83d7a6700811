/*
 * Binds one NewsBean to a news row: title, content parsed from HTML, an optional rounded cover
 * image and a year-month-day date whose colour marks items created today. The four views are
 * looked up once in the constructor and reused each time a recycled row is bound to another item.
 */
package com.tellalin.sugar.adapter.news;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.news.NewsBean;
import com.tellalin.sugar.utlis.DateUtils;

import java.util.Date;

public class NewsViewHolder extends BaseRecyclerViewHolder<NewsBean> {
    private TextView mTvTitle, mTvTime;
    private final ImageView iv_img;
    private final TextView tv_content;

    public NewsViewHolder(View view) {
        super(view);
        mTvTitle = view.findViewById(R.id.id_tv_title);
        mTvTime = view.findViewById(R.id.id_tv_time);
        iv_img = view.findViewById(R.id.iv_img);
        tv_content = view.findViewById(R.id.tv_content);
    }

    @Override
    public void setEntityView(NewsBean newsBean) {
        // Any exception here is printed and the remaining steps are skipped, so later views keep
        // what they showed for the previous item bound to this holder.
        try {
            mTvTitle.setText(newsBean.getTitle());
            // Content holds markup, so it is parsed into styled text rather than shown as raw
            // tags.
            Spanned spanned = Html.fromHtml(newsBean.getCountent());
            tv_content.setText(spanned);
            if(StringUtil.isEmpty(newsBean.getCoverPhoto())){
                iv_img.setVisibility(View.GONE);
            }else {
                iv_img.setVisibility(View.VISIBLE);
                ImageLoaderManager.loadRoundImage(itemView.getContext(),newsBean.getCoverPhoto(),iv_img,5);
            }
            mTvTime.setText(DateUtils.convertToString(newsBean.getCreateTime(),"yyyy-MM-dd"));
            // The Date constructor reads createTime as epoch milliseconds; both branches set a
            // colour because a reused row would otherwise keep the last one.
            if (DateUtils.isToday(new Date(newsBean.getCreateTime()))){
                mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
            }else{
                mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
