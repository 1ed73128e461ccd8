/*
 * Lists Menu entries by name and runs an entry's own click action when its row is tapped.
 */
package com.fenvinia.news.utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R

internal class MenuAdapter : BaseQuickAdapter<Menu, BaseViewHolder>(R.layout.item_save_image_menu) {
    override fun convert(holder: BaseViewHolder, item: Menu) {
        holder.setText(R.id.tv_title, item.name)
    }

    init {
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            // Entries without an action do nothing when tapped.
            item.clickListener?.invoke()
        }
    }
}
