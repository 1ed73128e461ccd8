/*
 * Lists channels as rows, each a title plus a switch that mirrors the item's isChecked. Toggling
 * writes the state back to the item and reports it through onSwitchChanged, while updateItems
 * swaps in a whole new list.
 */
package com.syvonix.lib.applet.modules.applet_scope.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo

class AppletNoticeChannelRVAdapter(
    private var items: List<TemplateChannelAuthInfo>,
    private val onSwitchChanged: (TemplateChannelAuthInfo, Boolean) -> Unit
) : RecyclerView.Adapter<AppletNoticeChannelRVAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Keeps the given list reference and rebinds every visible row, since no per-item change is
     * worked out.
     */
    fun updateItems(newList: List<TemplateChannelAuthInfo>) {
        this.items = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fin_applet_item_notice_channel, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.titleText.text = item.channelName
        // Detach the previous item's listener so rebinding a recycled holder does not update it
        holder.switch.setOnCheckedChangeListener(null)
        // Set while no listener is attached, so binding a row never fires onSwitchChanged.
        holder.switch.isChecked = item.isChecked
        holder.switch.setOnCheckedChangeListener { _, isChecked ->
            item.isChecked = isChecked              // 更新原始数据
            onSwitchChanged(item, isChecked)        // 回调通知
        }
    }

    /**
     * Finds the title and switch once per inflated row so that later binds reuse them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.finTvChannelTitle)
        val switch: Switch = itemView.findViewById(R.id.channelSwitch)
    }

}
