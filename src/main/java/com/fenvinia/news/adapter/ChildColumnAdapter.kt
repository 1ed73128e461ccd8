/*
 * Shows sub-columns as cards whose width is fixed by the constructor argument. Each card shows a
 * title and a cover image. A tap turns the tapped column into a news model and hands it to
 * DetailUtils to open the detail screen.
 */
package com.fenvinia.news.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.ColumnModel
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils

/**
 * 子栏目适配
 */
class ChildColumnAdapter(val width: Int) : BaseQuickAdapter<NewsColumnModel, BaseViewHolder>(R.layout.item_news_list_child_child_column) {

    init {
        // The column's id and title are copied twice: into the news model itself, and into its
        // selected column as uuid and name. The type is set to SPECIAL_CHILD before the model is
        // handed on.
        setOnItemClickListener { _, _, position ->
            getItem(position).let {
                val newsModel = NewsModel()
                newsModel.type = Constant.Type.SPECIAL_CHILD
                newsModel.id = it.id
                newsModel.title = it.title
                val newsColumnModel = ColumnModel()
                newsColumnModel.uuid = it.id
                newsColumnModel.name = it.title
                newsModel.selectColumn = newsColumnModel
                DetailUtils.goNewsDetail(newsModel)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewsColumnModel) {
        holder.setText(R.id.tv_title, item.title)
        ImageLoadUtile.loadImageDefault(holder.getView(R.id.iv_cover), item.thumbnailUrl)
        val root = holder.getView<View>(R.id.rl_root)
        // Overrides the root's width on every bind with the value given at construction. The
        // params must be reassigned, not just edited, so that the view requests a new layout.
        root.apply {
            val layoutParams = this.layoutParams
            layoutParams.width = width
            this.layoutParams = layoutParams
        }
    }

}
