/*
 * Fills a horizontal strip with narrow news cards, each one third of the screen wide, showing the
 * title and a rounded thumbnail. A tap on any card opens the detail page for the item at that
 * position.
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

class VerticalAdapter : BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_video_vertical) {
    init {
        setOnItemClickListener { adapter, view, position ->
            DetailUtils.goNewsDetail(getItem(position))
        }
    }
    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.getView<View>(R.id.root).run {
            val layoutParams = this.layoutParams
            // Set on every bind so recycled views keep the width. For example, a 1080px screen
            // gives 360px cards, so three fit across.
            layoutParams.width = DensityUtil.getScreenWidth(context) / 3
            this.layoutParams = layoutParams
        }

        holder.setText(R.id.tv_title, item.title)
        val coverUrl = NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item)
        // Uses the same corner radius of 10 and default placeholder picture as the horizontal
        // cards.
        ImageLoadUtile.displayRoundCornerImg(holder.getView(R.id.iv_cover), coverUrl, 10, R.drawable.ic_default_pic)
    }
}
