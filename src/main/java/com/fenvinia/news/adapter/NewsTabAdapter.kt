/*
 * Binds column entries into fixed-width tab cells. Each cell is a quarter of the screen width
 * minus 48dp, with a 6dp left margin on every cell but the first. A two-character title gets a
 * space between its characters. The background depends on the festival flag and columnId. The
 * highlighted tab follows each item's isSelect flag, so callers change the selection by updating
 * items and rebinding.
 */
package com.fenvinia.news.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.base.ServiceConfig
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.network.entity.ColumnModel
import com.fenvinia.news.R
import com.fenvinia.news.utils.AppThemeManager

/**
 * 新闻列表分类适配器
 */
class NewsTabAdapter : BaseQuickAdapter<ColumnModel, BaseViewHolder>(R.layout.item_news_list_child_tab) {
    /**
     * Compared with ServiceConfig's home column ID; the festival background is used only when that
     * match holds during a festival.
     */
    var columnId: String? = null

    override fun convert(holder: BaseViewHolder, item: ColumnModel) {
        // Example: a 1080px screen at density 3 gives (1080 - 144) / 4 = 234px per tab; integer
        // division drops any remainder.
        val width = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 48f)) / 4
        val rlRoot = holder.getView<View>(R.id.rl_root)
        val layoutParams = rlRoot.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = width

        // getItemPosition looks the item up in the data list, so only the first cell gets no
        // leading margin.
        if (getItemPosition(item) == 0) {
            layoutParams.setMargins(0, 0, 0, 0)
        } else {
            layoutParams.setMargins(DensityUtil.dip2px(context, 6f), 0, 0, 0)
        }
        rlRoot.layoutParams = layoutParams

        if (item.name?.length == 2) {
            // 两个字的标题中间插入空格
            val title = item.name!!.mapIndexed { index: Int, c: Char -> if (index > 0) " $c" else c.toString() }.joinToString("")
            holder.setText(R.id.tv_title, title)
        } else {
            holder.setText(R.id.tv_title, item.name)
        }

        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        if (AppThemeManager.isFestival() && ServiceConfig.getHomeColumnID() == columnId) {
            rlRoot.setBackgroundResource(R.drawable.select_bg_news_tab_festval)
        } else {
            rlRoot.setBackgroundResource(R.drawable.select_bg_news_tab)
        }

        // Set after the background so the selector drawable shows the selected or unselected
        // state.
        rlRoot.isSelected = item.isSelect
    }
}
