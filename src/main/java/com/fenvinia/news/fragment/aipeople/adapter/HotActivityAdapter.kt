/*
 * Lists news items by title and thumbnail, and opens the detail screen for the tapped item through
 * DetailUtils. The cover is loaded with Glide from a thumbnail URL derived from the item, and
 * falls back to the default picture on error.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.NewsModelUtil

class HotActivityAdapter :
    BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_ai_chat_hot_activity_item, null) {

    init {
        this.setOnItemClickListener { _, _, position ->
            DetailUtils.goNewsDetail(getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.setText(R.id.tv_title, item.title)
        // The divider is hidden only on the last row: with three items, only index 2 gets GONE,
        // which also removes the divider's space.
        holder.getView<View>(R.id.view_line).visibility =
            if (getItemPosition(item) == data.size - 1) View.GONE else View.VISIBLE
        val thumbnailUrl = NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item)
        Glide.with(context)
            .load(thumbnailUrl)
            .error(R.drawable.ic_default_pic)
            .into(holder.getView<ImageView>(R.id.iv_cover))
    }


}
