/*
 * Binds news items into cards that are each half the screen wide, showing the title and a rounded
 * thumbnail cover. Tapping a card opens that item's detail page.
 */
package com.fenvinia.news.fragment.video

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.NewsModelUtil

class HorizontalAdapter : BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_video_horizontal) {
    init {
        setOnItemClickListener { adapter, view, position ->
            DetailUtils.goNewsDetail(getItem(position))
        }
    }
    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.getView<View>(R.id.root).run {
            val layoutParams = this.layoutParams
            // Set on every bind, so recycled views get the same width. For example, a 1080px
            // screen gives 540px cards.
            layoutParams.width = DensityUtil.getScreenWidth(context) / 2
            this.layoutParams = layoutParams
        }

        holder.setText(R.id.tv_title, item.title)
        val coverUrl = NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item)
        // Draws a corner radius of 10 and shows the default picture until the image loads or if it
        // fails.
        ImageLoadUtile.displayRoundCornerImg(holder.getView(R.id.iv_cover), coverUrl, 10, R.drawable.ic_default_pic)
    }
}
