/*
 * Shows news items as rows with title, source, time and a cover loaded with Glide from the item's
 * thumbnail URL. Implementing LoadMoreModule gives the adapter a load-more module for paging. A
 * tap on any row opens that item's detail page.
 */
package com.fenvinia.news.fragment.video

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.NewsModelUtil

class VideoColumnAdapter : BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_video_column), LoadMoreModule {
    init {
        setOnItemClickListener { adapter, view, position ->
            DetailUtils.goNewsDetail(getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_source, item.source)
        holder.setText(R.id.tv_time, item.time)
        val view = holder.getView<ImageView>(R.id.iv_cover)
        // Glide.with(view) ties the request to the view's lifecycle, so the load is cleared when
        // that view's context goes away.
        Glide.with(view).load(NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item)).into(view)
    }
}
