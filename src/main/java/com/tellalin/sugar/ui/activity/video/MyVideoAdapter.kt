/*
 * Binds each video entry to an item_my_video row: convert toggles the pin badge, sets the
 * description, loads a Glide poster and prepares the row's JzvdStdTikTok player. The player gets
 * the current item's URL from the JGApplication proxy after the next row's URL has been requested,
 * and setPlay then sets the static Jzvd flags and calls setUp.
 */
package com.tellalin.sugar.ui.activity.video

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellalin.sugar.R
import com.tellalin.sugar.config.JGApplication

class MyVideoAdapter(var activity: Activity) : BaseQuickAdapter<VideoListBean.DataBean.ContentBean, BaseViewHolder>(R.layout.item_my_video, null)  {
    override fun convert(holder: BaseViewHolder, item: VideoListBean.DataBean.ContentBean) {
        // Both branches are set because rows are recycled and would otherwise keep a previous
        // item's badge.
        if(item.isTop){
            holder.getView<ImageView>(R.id.id_iv_top).visibility = View.VISIBLE
        }else{
            holder.getView<ImageView>(R.id.id_iv_top).visibility = View.GONE
        }
        holder.setText(R.id.tv_content, item.describe)
        Glide.with(activity)
            .load(item.videoAddress)
            .into(holder.getView<JzvdStdTikTok>(R.id.jz_video).posterImageView)
        val proxy = JGApplication.getProxy(activity)
        // Resolve the next item's proxy URL ahead of time
        if (holder.layoutPosition+1<getItemCount()){
            // With 5 items, position 3 requests item 4's URL, the last position 4 skips this, and
            // the returned URL is not used.
            val nextData=getItem(holder.layoutPosition+1)
            proxy!!.getProxyUrl(nextData!!.videoAddress)
        }
        val proxyUrl=proxy?.getProxyUrl(item.videoAddress).toString()
        setPlay(holder.getView<JzvdStdTikTok>(R.id.jz_video),proxyUrl)
    }
    fun setPlay(jzvdStdTikTok: JzvdStdTikTok, path:String){
        Log.e("VideoAdapter",path)
        Jzvd.SAVE_PROGRESS = false//保存进度
        Jzvd.WIFI_TIP_DIALOG_SHOWED=true
        jzvdStdTikTok.setUp(path,"",Jzvd.SCREEN_NORMAL)
    }
}
