/*
 * Renders CertModel activity entries as rows in a list that can load more pages. Each row shows
 * the title, the cover image, a status label with a colored border, and the end time shown as a
 * date-only deadline.
 */
package com.fenvinia.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.DateUtil
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.CertModel
import com.fenvinia.news.R

class MyCertAdapter : BaseQuickAdapter<CertModel, BaseViewHolder>(R.layout.news_list_item_activity), LoadMoreModule{

    override fun convert(baseViewHolder: BaseViewHolder, item: CertModel) {
        baseViewHolder.setText(R.id.tv_item_title, item.activityTitle)
        // The placeholder and error image are the same default picture, so a missing cover still
        // fills the slot.
        ImageLoadUtile.display(baseViewHolder.getView(R.id.iv_item_image),item.activityCoverImage,
            R.drawable.ic_default_pic, R.drawable.ic_default_pic
        )
        // Status 1 is shown as in progress and 2 as ended. Any other status only gets the blue
        // border, and the tv_type text is cleared so a recycled row shows no stale label.
        if (item.activityStatus == 1) {
            baseViewHolder.setText(R.id.tv_type, "进行中")
            baseViewHolder.setBackgroundResource(R.id.tv_type, R.drawable.red_border_10)
        } else if (item.activityStatus == 2) {
            baseViewHolder.setText(R.id.tv_type, "已结束")
            baseViewHolder.setBackgroundResource(R.id.tv_type, R.drawable.black_border_10)

        } else {
            baseViewHolder.setText(R.id.tv_type, "")
            baseViewHolder.setBackgroundResource(R.id.tv_type, R.drawable.blue_border_10)
        }

        // A null or empty end time writes an empty string instead of skipping the call, so a
        // recycled row never keeps another entry's deadline.
        if (item.activityEndTime.isNullOrEmpty()) {
            baseViewHolder.setText(
                R.id.item_public_time, ""
            )
        } else {
            // The end time is parsed with the full date-time pattern and printed again with only
            // the date part, followed by the deadline suffix. It is therefore expected in
            // yyyy-MM-dd HH:mm:ss form.
            val timestamp = item.activityEndTime
            val date = DateUtil.getDateByFormat(timestamp, "yyyy-MM-dd HH:mm:ss")
            baseViewHolder.setText(
                R.id.item_public_time, DateUtil.date2Str(date, "yyyy-MM-dd") + "截止"
            )
        }
    }
}
