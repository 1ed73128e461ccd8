/*
 * Binds short-video search results with load-more support. Each row shows the introduction with
 * the search keyword highlighted, a rounded cover, the uploader's round avatar and nickname, and a
 * like icon with the like count.
 */
package com.fenvinia.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.PaiKeVideoInfo
import com.fenvinia.news.R

class SearchPaikeAdapter(list: MutableList<PaiKeVideoInfo>) : BaseQuickAdapter<PaiKeVideoInfo, BaseViewHolder>(R.layout.item_search_paike, list), LoadMoreModule {
    /**
     * Set by the caller before binding and passed to highlightKeyword unchanged, null included.
     */
    var searchKeyword: String? = null

    override fun convert(holder: BaseViewHolder, item: PaiKeVideoInfo) {
        holder.setText(R.id.tv_title, NewsListItemAdapter.highlightKeyword(item.videoIntroduction, searchKeyword))
        ImageLoadUtile.displayRoundCornerImg(holder.getView(R.id.iv_icon), item.coverUrl, 10, R.drawable.ic_default_pic)
        ImageLoadUtile.displayRoundImgByFile(holder.getView(R.id.iv_header), item.userHead,
                R.drawable.ic_user_header_def, R.drawable.ic_user_header_def)
        holder.setText(R.id.tv_userName, item.nickName)
        // Both states set an icon, so a reused row always shows the current item's like state.
        if (!item.praised) {
            holder.setImageResource(R.id.iv_collect, R.drawable.ic_paike_like_n)
        } else {
            holder.setImageResource(R.id.iv_collect, R.drawable.ic_paike_like_s)
        }
        // Turned into a string first; an Int passed straight to setText would choose the
        // string-resource overload.
        holder.setText(R.id.tv_collectCount1, item.praiseCount.toString())
    }
}
