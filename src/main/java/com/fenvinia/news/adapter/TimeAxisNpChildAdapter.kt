/*
 * Draws a timeline row that shows only a news title, with no time. The connector segments above
 * and below are styled by list position, as in the adapter with the timed rows.
 */
package com.fenvinia.news.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel

class TimeAxisNpChildAdapter :BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_special_child_time_axis_np){
    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.run {
            setText(R.id.tv_title,item.title)
            // Both branches always assign a background, so recycled rows drop any cap set for an
            // earlier position. A one-item list gets both caps on its single row.
            if (getItemPosition(item) == 0){
                getView<View>(R.id.view_line1).setBackgroundResource(R.drawable.linear_time_axis_top)
            }else{
                getView<View>(R.id.view_line1).setBackgroundColor(Color.parseColor("#56B0F9"))
            }
            // In a 4-item list, only index 3 gets the bottom drawable.
            if (getItemPosition(item) == data.size - 1){
                getView<View>(R.id.view_line2).setBackgroundResource(R.drawable.linear_time_axis_bottom)
            }else{
                getView<View>(R.id.view_line2).setBackgroundColor(Color.parseColor("#56B0F9"))
            }
        }
    }
}
