/*
 * Shows each string item as a head image through the image helper's singleton. A null item is
 * passed on to that helper unchanged.
 */
package com.fenvinia.news.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.R

class ArticleRewardHeaderAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_article_reward_header) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        ImageLoadUtile.getInstance().headImageDisplay(holder.getView(R.id.iv_header), item)
        holder.getView<ImageView>(R.id.iv_header)
    }
}
