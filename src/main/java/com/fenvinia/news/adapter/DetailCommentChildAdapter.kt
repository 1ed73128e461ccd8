/*
 * Binds the replies inside one comment's nested list, with the same avatar, name, time, praise,
 * reply and long-press handling as top-level rows. Praise results are applied by
 * DetailCommentAdapter's observer, which scans each comment's children and refreshes the parent
 * row. So this adapter only issues requests and renders the item fields it is given.
 */
package com.fenvinia.news.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.DiscussInfo
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.CommentUtils
import com.fenvinia.news.viewmodel.CompoDetailViewModel

class DetailCommentChildAdapter(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: CompoDetailViewModel,
    val newsModel: NewsModel
) : BaseQuickAdapter<DiscussInfo, BaseViewHolder>(R.layout.item_detail_comment_child, null) {
    override fun convert(holder: BaseViewHolder, item: DiscussInfo) {

        ImageLoadUtile.getInstance().headImageDisplay(
            holder.getView(R.id.iv_header),
            item.head
        )
        holder.setText(R.id.tv_userName, item.commentmanname)
        // A reply to another reply has a parentId that differs from rootId. When the replied-to
        // name is known, it gets a "回复 name：" prefix rendered as HTML with the name in grey.
        // Direct replies to the root comment show plain content.
        if (item.parentId != item.rootId && !TextUtils.isEmpty(item.parentcommenmanname)) {
            holder.setText(
                R.id.tv_content, HtmlCompat.fromHtml(
                    "回复 <font color=\"#999999\">" + item.parentcommenmanname + "</font>：" + item.content,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            holder.setText(R.id.tv_content, item.content)
        }
        holder.setText(R.id.tv_time, item.timeStr)
        holder.setText(R.id.tv_location, item.location)
        val ivZan = holder.getView<ImageView>(R.id.iv_zan)
        ivZan.isSelected = item.praise
        holder.setText(R.id.tv_zanNum, item.countPraise.toString())
        // Both branches set colour and visibility, since holders are reused across replies.
        if (!item.permission.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tv_userName).setTextColor(Color.parseColor("#036EB8"))
            holder.getView<ImageView>(R.id.iv_rootTip).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_userName).setTextColor(Color.parseColor("#999999"))
            holder.getView<ImageView>(R.id.iv_rootTip).visibility = View.GONE
        }
        //点赞
        holder.getView<View>(R.id.ll_zan).setOnClickListener {
            // The request goes through the shared view model, so the parent adapter's observer
            // flips this reply's praise state and redraws it.
            if (AccountManger.checkLogin(true)) {
                viewModel.postCommentZan(item.uuid.toString(), "0")
            }
        }
        //回复
        holder.getView<View>(R.id.tv_reply).setOnClickListener {
            // Replying here targets this reply's uuid, so the new comment's parentId differs from
            // rootId and is shown with the "回复" prefix.
            if (AccountManger.checkLogin(true)) {
                CommentUtils.getITEM().showInput(
                    context,
                    viewModel,
                    item.uuid,
                    newsModel,
                    "回复 @" + item.commentmanname
                )
            }
        }
        // Returning true consumes the long press, so no click follows.
        holder.getView<View>(R.id.ll_content).setOnLongClickListener { v: View? ->
            CommentLongClickDialog(context, item, lifecycleOwner, viewModel, newsModel)
            true
        }
    }
}
