/*
 * Renders each live comment as one styled line. The line holds an optional badge image for root
 * comments, then the commenter's name, then either a colon or the reply word with the replied-to
 * name and a colon, then the HTML-parsed content. The two branches of convert differ only in that
 * reply segment. appendSpanned keeps the formatting parsed from the HTML when the content is
 * joined onto the builder.
 */
package com.fenvinia.news.fragment.live

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.network.entity.LiveCommentModel
import com.fenvinia.news.R

class LiveCommentAdapter : BaseQuickAdapter<LiveCommentModel, BaseViewHolder>(
    R.layout.item_live_comment_full, null
) {
    override fun convert(holder: BaseViewHolder, item: LiveCommentModel) {
        // Only names use this color. Root comments get a distinct one, and other comments share
        // the value that the separators always use.
        val color = if (item.isRoot) {
            Color.parseColor("#56B6FF")
        } else {
            Color.parseColor("#80ffffff")
        }
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_cpmment_root_tip)!!
        // ImageSpan draws the drawable within its bounds, so without these bounds it would have
        // zero size and show nothing.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val spanBuilder = SpannableStringBuilder()
        // A null or empty parent name gives "name:content". Otherwise the line reads as name,
        // reply word, parent name, colon, content.
        if (item.parentcommenmanname.isNullOrEmpty()) {
            // 评论的回复,没人回复根评论
            if (item.isRoot) {
                val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
                // A single space holds the badge, so on an empty builder the image span covers 0
                // to 1.
                spanBuilder.append(" ")
                spanBuilder.setSpan(
                    imageSpan,
                    spanBuilder.length - 1,
                    spanBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            var key = item.commentmanname // 评论自己
            spanBuilder.append(key)
            // The span starts name-length back from the end. With the badge present and a
            // three-letter name, the builder is 4 long and the span covers 1 to 4.
            spanBuilder.setSpan(
                ForegroundColorSpan(color),
                spanBuilder.length - key!!.length,
                spanBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanBuilder.append(":")
            spanBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#80ffffff")),
                spanBuilder.length - 1,
                spanBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val fromHtml = Html.fromHtml(item.content)
            spanBuilder.appendSpanned(fromHtml)
        } else {
            // 评论的回复,有人回复根评论(盖楼回复)
            if (item.isRoot) {
                val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
                spanBuilder.append(" ")
                spanBuilder.setSpan(
                    imageSpan,
                    spanBuilder.length - 1,
                    spanBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            var key = item.commentmanname // 评论自己
            spanBuilder.append(key)
            spanBuilder.setSpan(
                ForegroundColorSpan(color),
                spanBuilder.length - key!!.length,
                spanBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The reply word is two characters, which is why the span starts at length - 2.
            // Changing this text means changing that offset.
            spanBuilder.append("回复")
            spanBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#80ffffff")),
                spanBuilder.length - 2,
                spanBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            key = item.parentcommenmanname
            spanBuilder.append(key)
            spanBuilder.setSpan(
                ForegroundColorSpan(color),
                spanBuilder.length - key!!.length,
                spanBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanBuilder.append(":")
            spanBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#80ffffff")),
                spanBuilder.length - 1,
                spanBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val fromHtml = Html.fromHtml(item.content)
            spanBuilder.appendSpanned(fromHtml)
        }
        holder.getView<TextView>(R.id.tv_content).text = spanBuilder
    }

    /**
     * Appends a Spanned and re-applies each of its spans on this builder, keeping the original
     * flags and shifting each span by the length before the append. For example, with 5 characters
     * already present, a span at 0 to 3 in the content lands at 5 to 8. Spans whose start or end
     * comes back negative are skipped. Being a member extension, it can be called only inside this
     * adapter.
     */
    fun SpannableStringBuilder.appendSpanned(spanned: Spanned) {
        val startIndex = this.length // 获取总SpannableStringBuilder插入span前的总长度
        this.append(spanned)
        this.length
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { spanSub ->
            val subStartIndex =
                spanned.getSpanStart(spanSub) // 获取spanSub在要插入的span的起始位置
            val subEndIndex = spanned.getSpanEnd(spanSub)   // 获取SpanSub在要插入的span的结束位置
            val subFlag = spanned.getSpanFlags(spanSub)
            if (subStartIndex >= 0 && subEndIndex >= 0) {
                this.setSpan(
                    spanSub,
                    startIndex + subStartIndex,
                    startIndex + subEndIndex,
                    subFlag
                )
            }
        }
    }
}
