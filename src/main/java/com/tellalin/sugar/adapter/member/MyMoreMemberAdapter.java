/*
 * Backs a list of the user's memberships, one item_member_info_list row per MyMemberBean. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag, picks the open or not-open
 * rendering by openStatus, and rewires the row button. Open rows show start and end dates or total
 * and remaining counts, a progress bar of days elapsed or items used, and a remaining label placed
 * above the bar. The button opens the purchase activity for the row's module, passing the member
 * number unless openStatus is "2".
 */
package com.tellalin.sugar.adapter.member;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.radish.framelibrary.utils.ScreenUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.entity.member.MyMemberBean;
import com.tellalin.sugar.ui.activity.member.OpenMemberCompanyActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberDemandActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberOfferActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSupplyActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSupplyDemandActivity;
import com.tellalin.sugar.utlis.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>我的More会员适配器</p>
 */
public class MyMoreMemberAdapter extends BaseAdapter {

    /**
     * Holds the list passed to the constructor, not a copy. getCount treats null as no rows, while
     * getItem and getView index it directly.
     */
    private List<MyMemberBean> mDatas;

    private Context mContext;

    public MyMoreMemberAdapter(Context context,List<MyMemberBean> datas) {
        mDatas = new ArrayList<>();
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not stay with items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

               ViewHolder holder = null ;
               // Only a new row is inflated and searched for its views. The holder is stored in
               // the tag so a recycled row skips the findViewById calls.
               if(convertView ==null){
                   holder = new ViewHolder();
                   convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_info_list,parent,false);
                   holder.mGradenameTv = convertView.findViewById(R.id.activity_member_list_item_gradeName);   //等级名称
                   holder.mEndTv = convertView.findViewById(R.id.activity_member_list_item_endtime);         //结束时间
                   holder.mStartTv = convertView.findViewById(R.id.activity_member_list_item_starttime);    //开始时间
                   holder.mProgressbarPro = convertView.findViewById(R.id.activity_member_list_item_pb_progressbar);   //进度条
                   holder.mRemainingTv = convertView.findViewById(R.id.activity_member_list_item_surplustime);      //剩余天数
                   holder.mRightProTv = convertView.findViewById(R.id.activity_member_list_item_right);             //右边进度
                   holder.mLeftProTv = convertView.findViewById(R.id.activity_member_list_item_left);                //左边进度
                   holder.mOpenTv = convertView.findViewById(R.id.activity_member_list_item_member);                 //续费和开通会员
                   holder.mProgressRl = convertView.findViewById(R.id.activity_member_list_item_rl_progress); //进度所在行

                   convertView.setTag(holder);
               }else {
                   holder = (ViewHolder) convertView.getTag();
               }
               final MyMemberBean bean = mDatas.get(position);
               // Only openStatus "1" counts as open; any other value, including null, takes the
               // not-open rendering.
               if("1".equals(bean.getOpenStatus())){
                   setOpenMemberProgress(holder,bean);
               }else {
                   setCloseMemberProgress(holder, bean);
               }
               // The listener is set on every bind because a recycled row may now belong to
               // another bean; the lambda captures this bind's final bean.
               holder.mOpenTv.setOnClickListener(v -> {
                   // Modules 1, 2, 3, 4 and 6 each map to one purchase activity; any other module,
                   // such as 5, does nothing. With openStatus "2" the activity starts with no
                   // extras; otherwise it gets moduleType "2" and memberNo set to the bean id.
                   switch (bean.getModule()){
                       case 1://供Offer
                           if(bean.getOpenStatus().equals("2")) {
                               mContext.startActivity(new Intent(mContext, OpenMemberOfferActivity.class));
                           }else {
                               mContext.startActivity(new Intent(mContext, OpenMemberOfferActivity.class).putExtra("moduleType","2").putExtra("memberNo",bean.getId()));
                           }
                           break;
                       case 2://找供应
                           if(bean.getOpenStatus().equals("2")) {
                               mContext.startActivity(new Intent(mContext, OpenMemberSupplyActivity.class));
                           }else {
                               mContext.startActivity(new Intent(mContext, OpenMemberSupplyActivity.class).putExtra("moduleType","2").putExtra("memberNo",bean.getId()));
                           }
                           break;
                       case 3://企业展厅
                           if(bean.getOpenStatus().equals("2")) {
                               mContext.startActivity(new Intent(mContext, OpenMemberCompanyActivity.class));
                           }else {
                               mContext.startActivity(new Intent(mContext, OpenMemberCompanyActivity.class).putExtra("moduleType","2").putExtra("memberNo",bean.getId()));
                           }
                           break;
                       case 4:// 找采购
                           if(bean.getOpenStatus().equals("2")) {
                               mContext.startActivity(new Intent(mContext, OpenMemberDemandActivity.class));
                           }else {
                               mContext.startActivity(new Intent(mContext, OpenMemberDemandActivity.class).putExtra("moduleType","2").putExtra("memberNo",bean.getId()));
                           }
                           break;
                       case 6://供采中心
                           if(bean.getOpenStatus().equals("2")) {
                               mContext.startActivity(new Intent(mContext, OpenMemberSupplyDemandActivity.class));
                           }else {
                               mContext.startActivity(new Intent(mContext, OpenMemberSupplyDemandActivity.class).putExtra("moduleType","2").putExtra("memberNo",bean.getId()));
                           }
                           break;
                   }

               });
            return convertView;
    }

    /**
     * Caches a row's views so getView looks them up only once per inflated row.
     */
    class ViewHolder {
        private TextView mGradenameTv; //等级名称
        private TextView mStartTv; //开始时间
        private TextView mEndTv;  //结束时间
        private ProgressBar mProgressbarPro; //进度
        private TextView mRemainingTv; //剩余
        private TextView mRightProTv; //右边进度
        private TextView mLeftProTv; //左边进度
        private TextView mOpenTv; //续费和开通
        private RelativeLayout mProgressRl;
    }

    /**
     * 有会员时设置界面
     * @param holder
     * @param openMemberBean
     */
    private void setOpenMemberProgress(ViewHolder holder,MyMemberBean openMemberBean){
        // Renders an open membership. For limit type "1", max is the whole days between start and
        // expiry and use is the days already elapsed. For "2", max is the total count and use is
        // the count consumed. Any other limit type leaves both at 0. max and use then drive the
        // bar, the label position and the end dot.
        int max = 0 ;
        int use = 0 ;
        int end = 0;
        String startTime ;
        String endTime ;
        long start;
        long end1;
        End:{
            holder.mOpenTv.setText("会员续费");
            holder.mGradenameTv.setText(openMemberBean.getMemberTypeDesc());
            if("1".equals(openMemberBean.getLimitType())){//限时
                start = openMemberBean.getStartTime();
                end1 = openMemberBean.getExpireTime();
                startTime = DateUtils.convertToString(start,"yyyy-MM-dd");
                endTime = DateUtils.convertToString(end1,"yyyy-MM-dd");
                holder.mStartTv.setText(StringUtils.appand("开始时间：\n", startTime));
                holder.mEndTv.setText(StringUtils.appand("结束时间：\n", endTime));
                long value = openMemberBean.getExpireTime() - openMemberBean.getStartTime();
                // Converts milliseconds to whole days, truncating: an expiry 30 days and 5 hours
                // after start gives max 30.
                max = (int)(value  / 1000/60/60/24);
                int rer ;
                // An expired membership counts 0 days remaining, so use becomes max and the bar is
                // full.
                if(openMemberBean.getExpireTime() < new Date().getTime()){
                    rer = 0;
                }else {
                    // Remaining days also truncate: 10 days 20 hours left gives 10, so with max
                    // 30, use is 20.
                    rer = (int)((openMemberBean.getExpireTime() - new Date().getTime()) / 1000 / 60 / 60 / 24);
                }

                use = max - rer;//已过天数
                holder.mRemainingTv.setText(StringUtils.appand("剩余",rer+"","天"));//设置剩余天数
                holder.mRemainingTv.setVisibility(View.VISIBLE);
            }else if("2".equals(openMemberBean.getLimitType())){//限次
                startTime = "";
                holder.mEndTv.setText(startTime);
                startTime =  StringUtils.appand("总共", openMemberBean.getTotalTimes(), "条");
                holder.mStartTv.setText(startTime);
                //剩余次数
                endTime = StringUtils.appand("剩余",openMemberBean.getRemainTimes(),"条");
                holder.mRemainingTv.setText(endTime);
                holder.mRemainingTv.setVisibility(View.VISIBLE);
                // Counts arrive as strings. An empty total leaves max at 0, and a non-numeric one
                // makes Integer.valueOf throw NumberFormatException. With total "50" and remaining
                // "12", max is 50 and use is 38.
                if(StringUtils.isNotEmpty(openMemberBean.getTotalTimes())){
                    max = Integer.valueOf(openMemberBean.getTotalTimes());
                }
                if(StringUtils.isNotEmpty(openMemberBean.getRemainTimes())){
                    use = max - Integer.valueOf(openMemberBean.getRemainTimes());
                }
            }
        }
        // setMax comes before setProgress so the progress is checked against the new maximum, not
        // the previous one.
        holder.mProgressbarPro.setMax(max);//设置最大值
        holder.mProgressbarPro.setProgress(use);//设置已进行多少
        holder.mProgressbarPro.setIndeterminate(false);
        int displayWidth = ScreenUtil.getDisplayWidth(mContext);
        // The label's drawn text width is measured so the label can be centred over the bar
        // position. A width of 0 or less falls back to 150 px.
        int width = (int) holder.mRemainingTv.getPaint().measureText(holder.mRemainingTv.getText().toString());
        if(width <= 0){
            width = 150;
        }
        // A max of 0 would divide by zero, so it keeps the offset at 0, and so does a finished
        // bar. Otherwise the offset scales the width left beside the label: display 1080, label
        // 200, use 20 and max 30 give 880 * 20 / 30 = 586.
        if(max == 0 || use == max){
            end = 0 ;
        }else {
            end = (displayWidth - width) * use / max ;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin adds half the label width, less 20 px, to the offset; for the numbers
        // above that is 100 - 20 + 586 = 666 px.
        params.setMargins(width/2-20+end, 0, 0, 0);
        holder.mRemainingTv.setLayoutParams(params);
        holder.mLeftProTv.setBackgroundResource(R.drawable.shape_primary_oval);
        // The right dot turns primary only when use equals max, which includes an expired
        // membership and the case where both stay 0.
        if(use == max){
            holder.mRightProTv.setBackgroundResource(R.drawable.shape_primary_oval);
        }else {
            holder.mRightProTv.setBackgroundResource(R.drawable.shape_gray_oval);
        }
    }


    /**
     * 未开通会员时界面
     * @param holder
     * @param openMemberBean
     */
    private void setCloseMemberProgress(ViewHolder holder,MyMemberBean openMemberBean){
        // Renders a membership not yet opened: the bar is fixed at 0 of 100, the remaining label
        // is hidden and the left dot is grey. Dates still show for limit type "1"; for "2" the
        // total reads as 0 items.
        int max = 100 ;
        int use = 0;
        String startTime;
        String endTime;
        long start;
        long end;
        End:{
            holder.mOpenTv.setText("开通会员");
            holder.mGradenameTv.setText(openMemberBean.getMemberTypeDesc());
            if("1".equals(openMemberBean.getLimitType())){//限时
                start = openMemberBean.getStartTime();
                end = openMemberBean.getExpireTime();
                startTime = DateUtils.convertToString(start, "yyyy-MM-dd");
                endTime = DateUtils.convertToString(end, "yyyy-MM-dd");
                holder.mStartTv.setText(StringUtils.appand("开始时间：\n", startTime));
                holder.mEndTv.setText(StringUtils.appand("结束时间：\n", endTime));
                int rer = 0;
                holder.mRemainingTv.setText(StringUtils.appand("剩余",rer+"","天"));//设置剩余天数
                holder.mRemainingTv.setVisibility(View.GONE);
            }else if("2".equals(openMemberBean.getLimitType())){//限次
                startTime = "";
                holder.mEndTv.setText(startTime);
                startTime =  StringUtils.appand("总共", "0", "条");
                holder.mStartTv.setText(startTime);
                holder.mRemainingTv.setVisibility(View.GONE);
            }
        }
        // The bar stays empty whatever counts or dates the bean holds.
        holder.mProgressbarPro.setMax(max);//设置最大值
        holder.mProgressbarPro.setProgress(use);//设置已进行多少
        holder.mProgressbarPro.setIndeterminate(false);
        holder.mLeftProTv.setBackgroundResource(R.drawable.shape_gray_oval);
    }
}
