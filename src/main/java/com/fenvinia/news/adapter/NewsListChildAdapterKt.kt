/*
 * Estimates how tall rows of the title list would be without a RecyclerView. It inflates the row
 * layout, measures its title at nearly the full screen width, and adds the divider height and a
 * fixed margin; getThreeLineHeight sums this for the first three titles.
 */
@file:JvmName("NewsListChildAdapterKt")

package com.fenvinia.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel

/**
 * Callers must pass at least three items, because indexes 0 to 2 are read directly. Each call
 * inflates three throwaway views.
 */
fun getThreeLineHeight(context: Context, list: List<NewsModel>): Int {
    return estimateItemHeight(context, list[0].title) +
            estimateItemHeight(context, list[1].title) +
            estimateItemHeight(context, list[2].title)
}

/**
 * 估算每个 item 高度（包含padding、文本、线）
 */
fun estimateItemHeight(context: Context, text: String?): Int {
    // 创建一个临时 view 用于测量高度
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.item_news_list_child_sj, null)

    val textView = view.findViewById<TextView>(R.id.tv_title)
    textView.text = text

    // 设置最大宽度（为了模拟 RecyclerView 的实际宽度）
    val widthSpec = View.MeasureSpec.makeMeasureSpec(
        context.resources.displayMetrics.widthPixels - 40,
        View.MeasureSpec.EXACTLY
    )
    // The exact width makes the title wrap as it would on screen, while the unspecified height
    // lets it report its full wrapped height.
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    textView.measure(widthSpec, heightSpec)

    // 加上 margin 和 line 的高度
    val lineHeight = view.findViewById<View>(R.id.view_line).layoutParams.height
    // 20dp is added as a fixed amount for the row's margins; it is not read from the layout.
    val margin = DensityUtil.dip2px(context, 20f)

    return textView.measuredHeight + lineHeight + margin
}
