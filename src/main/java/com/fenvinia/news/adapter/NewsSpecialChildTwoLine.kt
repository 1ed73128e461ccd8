/*
 * Shows news entries as tiles whose height comes from the screen width. Each tile has a rounded
 * thumbnail or the default picture, a title, and a play badge shown only for video entries; a tap
 * opens the news detail.
 */
package com.fenvinia.news.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.dp2px
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.NewsModelUtil

class NewsSpecialChildTwoLine :
    BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_news_list_child_two_line) {

    /**
     * Holds the last computed tile height. It is recalculated on every bind from the screen width
     * alone, so every tile gets the same value.
     */
    var itemHeight: Int = 0

    init {
        setOnItemClickListener { _, _, position ->
            DetailUtils.goNewsDetail(getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, newsModel: NewsModel) {
        // Screen width minus 32dp is split into three columns and then scaled by 1.3, all in
        // integer arithmetic. With 1080 px and 32dp as 96 px, 984 / 3 = 328, 328 * 13 = 4264, and
        // 4264 / 10 = 426 px.
        itemHeight = (DensityUtil.getScreenWidth(context) - 32f.dp2px(context)) / 3 * 13 / 10
        val rlRoot = holder.getView<View>(R.id.rl_root)
        val lp = rlRoot.layoutParams
        lp.height = itemHeight
        rlRoot.layoutParams = lp

        holder.setText(R.id.service_list_item_title, newsModel.title)

        val serviceListItemImage = holder.getView<ImageView>(R.id.service_list_item_image)
        // Either branch sets a new image, so a recycled tile never shows the previous entry's
        // thumbnail.
        if (NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(newsModel)) {
            ImageLoadUtile.displayRoundCornerImg(
                serviceListItemImage,
                NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(newsModel),
                10,
                R.drawable.ic_default_pic,
                R.drawable.ic_default_pic
            )

        } else {
            ImageLoadUtile.displayRoundCornerImg(
                serviceListItemImage,
                R.drawable.ic_default_pic,
                10
            )
        }

        // The play icon is set in both branches, so a recycled tile does not keep it from a video
        // entry.
        if (newsModel.type == Constant.Type.VIDEO) {
            holder.getView<View>(R.id.iv_play).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.iv_play).visibility = View.GONE
        }
    }
}
