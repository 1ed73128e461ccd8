/*
 * Binds author search results with load-more support and highlights the keyword in each name. A
 * tap opens the author's personal page through ARouter. The click wraps an AuthorModel holding the
 * reporter's ID and name in a NewsModel, then sends it with the activity type WORKER.
 */
package com.fenvinia.news.adapter

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.base.Constant
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.ReporterDetailInfo
import com.fenvinia.news.R
import com.fenvinia.news.model.AuthorModel
import com.fenvinia.news.model.NewsModel

/**
 * 搜索作者列表适配器
 */
class SearchReporterAdapter(data: MutableList<ReporterDetailInfo>) : BaseQuickAdapter<ReporterDetailInfo, BaseViewHolder>(R.layout.item_search_reporter, data), LoadMoreModule {
    /**
     * Passed to highlightKeyword on every bind; change it and rebind to update the highlighting.
     */
    var searchKeyword: String? = null
    override fun convert(holder: BaseViewHolder, item: ReporterDetailInfo) {
        holder.setText(R.id.tv_name, NewsListItemAdapter.highlightKeyword(item.reportername, searchKeyword))
        holder.setText(R.id.tv_des, item.reporterinfo)
        ImageLoadUtile.displayRoundImgByFile(holder.getView(R.id.iv_header), item.reporterpic,
                R.drawable.ic_user_header_def, R.drawable.ic_user_header_def)
    }

    /**
     * The click listener is registered once at construction; getItem reads the current data, so it
     * follows later changes to the list.
     */
    init {
        /**
         * 跳转到记者的个人中心
         */
        setOnItemClickListener { adapter, view, position ->
            val reporterEntity: ReporterDetailInfo = getItem(position)
            // Only the author fields are filled in; 1 is passed to NewsModel's constructor as it
            // stands.
            val model = NewsModel(1)
            val authorModel = AuthorModel()
            authorModel.id = reporterEntity.reporterid
            authorModel.name = reporterEntity.reportername
            model.authorModel = authorModel
            // The extras go under the names "key" and "model"; renaming either changes what the
            // routed activity receives.
            ARouter.getInstance()
                    .build("/person/activity/act")
                    .withSerializable("key", Constant.ActivityType.WORKER)
                    .withSerializable("model", model)
                    .navigation()
        }
    }

}
