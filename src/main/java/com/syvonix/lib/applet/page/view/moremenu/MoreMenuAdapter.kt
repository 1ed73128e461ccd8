/*
 * Builds each cell in code, a 48dp icon over an 11sp title, and binds it from the list given at
 * construction, which it never changes.
 */
package com.syvonix.lib.applet.page.view.moremenu

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.modules.imageloader.loadImage

/** The items of the more menu: each its picture and title; a tap on an enabled one goes to [onClick]. */
internal class MoreMenuAdapter(
    private val items: List<MoreMenuItem>,
    private val onClick: (MoreMenuItem) -> Unit
) : RecyclerView.Adapter<MoreMenuAdapter.Holder>() {

    class Holder(val layout: LinearLayout, val icon: ImageView, val title: TextView) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val size = (48 * context.resources.displayMetrics.density).toInt()
        val icon = ImageView(context)
        val title = TextView(context).apply {
            textSize = 11f
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(icon, LinearLayout.LayoutParams(size, size))
            addView(title)
        }
        return Holder(layout, icon, title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // A non-zero icon is taken as a drawable resource id; zero falls back to loading
        // item.image through the image loader.
        if (item.icon != 0) {
            holder.icon.setImageResource(item.icon)
        } else {
            holder.icon.context.loadImage(holder.icon, item.image)
        }
        // Disabled items are dimmed to 40% and still get a listener, but it ignores their taps.
        holder.layout.alpha = if (item.isEnable) 1f else 0.4f
        // The listener is set on every bind because holders are recycled; each bind replaces the
        // one that captured the previous item.
        holder.layout.setOnClickListener {
            if (item.isEnable) {
                onClick(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
