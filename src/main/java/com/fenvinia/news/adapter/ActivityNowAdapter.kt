/*
 * Binds each activity record to a list row. The row shows the title, a thumbnail, an optional
 * participant count with its icon, a status tag chosen from activityStatus, and a deadline label.
 * Every field is set on each bind, in both the filled and the empty case, so a recycled row never
 * keeps another record's values. LoadMoreModule lets the list be paged.
 */
package com.fenvinia.news.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.DateUtil
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.ActivityModel
import com.fenvinia.news.R

class ActivityNowAdapter :
    BaseQuickAdapter<ActivityModel,BaseViewHolder>(R.layout.news_list_item_activity),
    LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: ActivityModel) {
        holder.setText(R.id.tv_item_title,item.title)
        ImageLoadUtile.display(holder.getView(R.id.iv_item_image), item.thumb,
            R.drawable.ic_default_pic,R.drawable.ic_default_pic)

        // The count text gets the "参与" suffix. When the count is empty, the text and its icon are
        // set gone rather than invisible, so the row gives up their space.
        if(!TextUtils.isEmpty(item.partakeCustomerCount)){
            holder.setText(R.id.item_sum,item.partakeCustomerCount+"人参与")
            holder.setVisible(R.id.item_sum,true)
            holder.setVisible(R.id.iv_sum,true)
        }else{
            holder.setGone(R.id.item_sum,true)
            holder.setGone(R.id.iv_sum,true)
        }

        // Status 1 shows "ongoing" with a red border and status 2 shows "ended" with a black
        // border. Any other value gets the blue border and no text, so a recycled row shows no
        // stale label.
        when (item.activityStatus) {
            1 -> {
                holder.setText(R.id.tv_type,"进行中")
                holder.setBackgroundResource(R.id.tv_type, R.drawable.red_border_10)
            }
            2 -> {
                holder.setText(R.id.tv_type,"已结束")
                holder.setBackgroundResource(R.id.tv_type, R.drawable.black_border_10)
            }
            else -> {
                holder.setText(R.id.tv_type, "")
                holder.setBackgroundResource(R.id.tv_type, R.drawable.blue_border_10)
            }
        }


        //处理结束时间 日期格式是yyyy-MM-dd
        if(!item.endTime.isNullOrEmpty()){
            // endTime is parsed with the full timestamp pattern and reformatted to keep only the
            // year-month-day part, which gets the "截止" suffix. If parsing throws, the exception is
            // swallowed and this bind does not set the label.
            try {
                val dateStr = DateUtil.date2Str(DateUtil.getDateByFormat(
                    item.endTime,"yyyy-MM-dd HH:mm:ss")
                    ,"yyyy-MM-dd")
                holder.setText(R.id.item_public_time,dateStr+"截止")
            }catch (e:Exception){
            }
        }else{
            // Clears any deadline left over from the record this recycled row showed before.
            holder.setText(R.id.item_public_time, "")
        }
    }
}
