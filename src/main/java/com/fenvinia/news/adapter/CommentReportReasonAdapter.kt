/*
 * Lists report reasons and tracks a single chosen position. A tap records that position and
 * rebinds every row. Each bind marks its text view selected only when its item sits at selectPos,
 * so exactly one reason looks picked.
 */
package com.fenvinia.news.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.network.entity.CommentReportReasonResp
import com.fenvinia.news.R

/**
 * 评论举报原因选择
 */
class CommentReportReasonAdapter : BaseQuickAdapter<CommentReportReasonResp, BaseViewHolder>(R.layout.item_comment_report_reason) {
    /**
     * -1 means no reason has been chosen. CommentReportDialog checks for this before submitting.
     */
    var selectPos = -1

    init {
        setOnItemClickListener { _, _, position ->
            selectPos = position
            // A full rebind is needed so the previously picked row loses its selected state too.
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: CommentReportReasonResp) {
        holder.setText(R.id.tv_content, item.itemText)
        holder.getView<TextView>(R.id.tv_content).apply {
            isSelected = selectPos == getItemPosition(item)
        }
    }
}
