/*
 * Shows each TemplateChannelAuthInfo as a row holding its channel name, a switch and its update
 * time, all bound through AppletNoticeTypeViewHolder. Flipping a switch stores the new state on
 * the item itself and hands that item to callback.onCheckChanged. The view type follows isChecked,
 * but both types inflate the same layout.
 */
package com.syvonix.lib.applet.modules.applet_scope.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletNoticeAuthTypeCheckCallback
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppletNoticeAuthRVAdapter(
    private val appId: String,
    var list: List<TemplateChannelAuthInfo>,
    val callback: AppletNoticeAuthTypeCheckCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_ON = 1
        private const val VIEW_TYPE_OFF = 0

        private const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }

    /**
     * Treats timestamp as epoch milliseconds in the default locale and time zone, so 0 in a UTC
     * zone gives 1970-01-01 00:00:00; if formatting throws, the method returns an empty string.
     */
    fun formatTime(timestamp: Long): String {
        try {
            val sdf = SimpleDateFormat(DEFAULT_FORMAT, Locale.getDefault())
            return sdf.format(Date(timestamp))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        return if (list[position].isChecked) VIEW_TYPE_ON else VIEW_TYPE_OFF
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val authTypeInfo = list[position]
        // The cast holds because onCreateViewHolder builds an AppletNoticeTypeViewHolder for every
        // view type.
        var viewHolder = holder as AppletNoticeTypeViewHolder
        viewHolder.titleTv.text = authTypeInfo.channelName

        // Detach the previous item's listener so rebinding a recycled holder does not update it
        viewHolder.valueSwitch.setOnCheckedChangeListener(null)
        viewHolder.valueSwitch.isChecked = authTypeInfo.isChecked
        viewHolder.timeTV.text = formatTime(authTypeInfo.updateTime)

        // The lambda captures this row's item, so a toggle changes the very object held in list.
        viewHolder.valueSwitch.setOnCheckedChangeListener { button, isChecked ->
            authTypeInfo.isChecked = isChecked
            callback.onCheckChanged(authTypeInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fin_applet_item_detail_switch, parent, false)
        return AppletNoticeTypeViewHolder(view)
    }

}
