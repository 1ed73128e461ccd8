/*
 * Shows a given list of share targets as rows inflated from fin_item_share_applet, taking each
 * row's icon and title from the enum's resource ids. The list is held as given and its size is the
 * item count. A tap on a row reports that row's target to the callback.
 */
package com.syvonix.mop.share.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.mop.share.R
import com.syvonix.mop.share.model.ShareAppletType

/** The share targets of the share sheet, one icon and name each; a tap tells [callback]. */
class ShareAppletRvAdapter(
    private val types: List<ShareAppletType>,
    private val callback: Callback
) : RecyclerView.Adapter<ShareAppletRvAdapter.ViewHolder>() {

    interface Callback {
        fun onShareAppletTypeSelected(shareAppletType: ShareAppletType)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivType: ImageView = view.findViewById(R.id.ivType)
        val tvType: TextView = view.findViewById(R.id.tvType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fin_item_share_applet, parent, false))

    override fun getItemCount(): Int = types.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = types[position]
        holder.ivType.setImageResource(type.iconRes)
        holder.tvType.setText(type.titleRes)
        // The listener is set anew on every bind and captures the type, not the position, so a
        // recycled row reports the target it now shows.
        holder.itemView.setOnClickListener { callback.onShareAppletTypeSelected(type) }
    }
}
