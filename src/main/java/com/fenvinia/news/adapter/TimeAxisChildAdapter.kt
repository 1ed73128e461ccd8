/*
 * Binds a news item's title and time into one row of a vertical timeline. It also styles the
 * connector segments above and below the row so that the first and last rows get end-cap
 * drawables. Every other segment is painted a plain solid colour.
 */
package com.fenvinia.news.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel

class TimeAxisChildAdapter : BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_special_time_axis) {
    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.run {
            setText(R.id.tv_title, item.title)
            setText(R.id.tv_time, item.time)

            // Each branch sets a background because row views are recycled and would otherwise
            // keep an old end-cap. With a single item, index 0 is also data.size - 1, so that row
            // gets both caps.
            if (getItemPosition(item) == 0){
                getView<View>(R.id.view_line1).setBackgroundResource(R.drawable.linear_time_axis_top)
            }else{
                getView<View>(R.id.view_line1).setBackgroundColor(Color.parseColor("#56B0F9"))
            }
            // For a list of 3 items, only index 2 gets the bottom drawable. Indexes 0 and 1 get
            // the solid colour.
            if (getItemPosition(item) == data.size - 1){
                getView<View>(R.id.view_line2).setBackgroundResource(R.drawable.linear_time_axis_bottom)
            }else{
                getView<View>(R.id.view_line2).setBackgroundColor(Color.parseColor("#56B0F9"))
            }
        }
    }
}
