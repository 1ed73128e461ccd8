/*
 * Binds comments in a list with load-more support. Each row shows the avatar, formatted date,
 * nickname, text and a like icon chosen from the praise flag. Only when the comment carries
 * storyData is an article row shown, with its title and a rounded cover thumbnail.
 */
package com.fenvinia.news.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.PaiKeCommentModel
import com.fenvinia.news.R
import com.fenvinia.news.utils.NewsDataFactory

class PaiKeCommentAdapter : BaseQuickAdapter<PaiKeCommentModel, BaseViewHolder>(R.layout.my_user_item_discuss), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PaiKeCommentModel) {
        ImageLoadUtile.getInstance().headImageDisplay(holder.getView(R.id.iv_image), item.head)
        holder.setText(R.id.tv_user_comment_time, NewsDataFactory.getNewsDataFactory().timeFormat(item.commentDate))
        holder.setText(R.id.tv_username, item.nickName)
        holder.setText(R.id.tv_user_content, item.content)
        // Both branches set an icon, so a reused row never keeps the previous comment's like
        // state.
        if (!item.praise) {
            holder.setImageResource(R.id.iv_zan, R.mipmap.comment_list_zan_un)
        } else {
            holder.setImageResource(R.id.iv_zan, R.mipmap.comment_list_zan_ready)
        }
        // When storyData is null the article row is hidden, so a reused view does not show the
        // earlier comment's article.
        if (item.storyData != null) {
            holder.getView<View>(R.id.rl_article).visibility = View.VISIBLE
            // Uses the first cover's URL. A null cover list, an empty list or a null URL all fall
            // back to an empty string.
            val imageUrl = if (item.storyData!!.covers != null && item.storyData!!.covers!!.size > 0 && item.storyData!!.covers!![0].url != null) item.storyData!!.covers!![0].url else ""
            ImageLoadUtile.displayRoundCornerImg(holder.getView(R.id.iv_article), imageUrl, 10, R.drawable.ic_default_pic)
            holder.setText(R.id.tv_article, item.storyData!!.title)
        } else {
            holder.getView<View>(R.id.rl_article).visibility = View.GONE
        }
    }
}
