/*
 * Renders everything from the shared info object: setItemSelected is the one redraw, re-reading
 * text, colour, icon path and visibility, so callers change info and then call it. The badge is
 * the exception, set directly by setBadge and setRedDot.
 */
package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.model.TabItemInfo
import java.io.File

/** One item of the tab bar: its icon (from the applet's files) and text, and a badge. */
class TabItemView(context: Context, val info: TabItemInfo, private val sourceDir: String) : LinearLayout(context) {

    private val iconView = ImageView(context)
    private val textView = TextView(context).apply {
        textSize = 10f
        gravity = Gravity.CENTER
    }
    private val badgeView = TextView(context).apply {
        textSize = 9f
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.RED)
        visibility = GONE
    }

    /**
     * Declared before init, so both colours are set by the time init calls setItemSelected; later
     * changes show at the next setItemSelected.
     */
    var normalColor: Int = Color.parseColor("#7A7E83")
    var selectedColor: Int = Color.parseColor("#3cc51f")

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(iconView, LayoutParams(size, size))
        addView(textView)
        addView(badgeView)
        setItemSelected(false)
    }

    val pagePath: String
        get() = info.pagePath

    fun setItemSelected(selected: Boolean) {
        isSelected = selected
        textView.text = info.text
        textView.setTextColor(if (selected) selectedColor else normalColor)
        val icon = if (selected) info.selectedIconPath else info.iconPath
        // The path is resolved against sourceDir with a leading slash dropped: "/images/home.png"
        // becomes sourceDir/images/home.png.
        val file = if (icon.isNullOrEmpty()) null else File(sourceDir, icon.removePrefix("/"))
        iconView.setImageBitmap(file?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.absolutePath) })
        // Only an empty path hides the icon; a path to a missing or undecodable file leaves a
        // blank icon space.
        iconView.visibility = if (file == null) GONE else VISIBLE
        visibility = if (info.visible) VISIBLE else GONE
    }

    fun setBadge(text: String?, color: Int?, backgroundColor: Int?) {
        info.badge = text
        badgeView.text = text
        color?.let { badgeView.setTextColor(it) }
        backgroundColor?.let { badgeView.setBackgroundColor(it) }
        // A null or empty text hides the badge.
        badgeView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    /** The red dot: the badge without text. */
    fun setRedDot(visible: Boolean) {
        // Clearing the text makes the badge show as a bare coloured dot.
        info.badge = null
        badgeView.text = ""
        badgeView.visibility = if (visible) VISIBLE else GONE
    }
}
