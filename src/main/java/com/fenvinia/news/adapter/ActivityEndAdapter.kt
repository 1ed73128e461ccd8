/*
 * Binds each activity record to a small horizontal card. The card shows the title and the
 * thumbnail, loaded with rounded corners and the default picture as both placeholder and error
 * image. LoadMoreModule lets the list take further pages.
 */
package com.fenvinia.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.ActivityModel
import com.fenvinia.news.R

class ActivityEndAdapter :
    BaseQuickAdapter<ActivityModel,BaseViewHolder>(R.layout.news_list_horizontal_activity_small_item),
    LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: ActivityModel) {
        holder.setText(R.id.service_list_item_title,item.title)
        ImageLoadUtile.displayRoundCornerImg(holder.getView(R.id.service_list_item_image),
            item.thumb,10,R.drawable.ic_default_pic,R.drawable.ic_default_pic)
    }
}
