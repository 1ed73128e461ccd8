/*
 * Shows MenuItem rows with a name, an icon and a text color, and runs an item's clickListener when
 * its row is tapped; rows without a listener do nothing. Holders are recycled, so convert
 * reapplies every visible property on each bind.
 */
package com.fenvinia.news.fragment

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.R

class MenuAdapter : BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.item_mine_menu) {
    init {
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            item.clickListener?.let {
                it.invoke()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MenuItem) {
        // Visibility is reset on every bind because a recycled holder may still carry state from
        // its previous row.
        holder.getView<View>(R.id.iv_icon).visibility = View.VISIBLE
        holder.getView<View>(R.id.tv_name).visibility = View.VISIBLE
        holder.setText(R.id.tv_name, item.name)
        // A zero resource id counts as no icon, just like null.
        if (item.icon != null && item.icon != 0) {
            holder.setImageResource(R.id.iv_icon, item.icon!!)
        }
        // The server icon is requested after the local one, so when both are set the remote image
        // replaces the local resource.
        if (item.serverIcon != null) {
            ImageLoadUtile.loadImageDefault(holder.getView(R.id.iv_icon), item.serverIcon)
        }
        // textColor has to be a string that Color.parseColor accepts, such as the default
        // "#000000".
        holder.setTextColor(R.id.tv_name, Color.parseColor(item.textColor))
    }
}
