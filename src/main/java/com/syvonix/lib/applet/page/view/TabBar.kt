/*
 * Builds one TabItemView per config item at construction; the set of items never changes
 * afterwards, only their contents. currentIndex, starting at -1 for none, is the single record of
 * the selection, and every setter re-renders its item with setItemSelected(index == currentIndex)
 * so the selected colour and icon survive the change. Taps only notify the listener; selection
 * happens through selectTab, which also makes the bar visible.
 */
package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.model.TabItemInfo
import com.syvonix.lib.applet.utils.ColorUtil

/**
 * The applet's tab bar: one [TabItemView] per item of its config, the selected one in the selected
 * colour. A tap selects the item and tells the listener (the page that shows the bar).
 */
class TabBar(context: Context, items: List<TabItemInfo>, sourceDir: String) : LinearLayout(context) {

    /** Told when the user selects a tab. */
    interface TabBarListener {
        fun onTabItemSelected(index: Int, item: TabItemInfo)
    }

    /**
     * An item's place in this list is the index the listener and all per-item setters use.
     */
    private val itemViews = items.map { TabItemView(context, it, sourceDir) }
    private var listener: TabBarListener? = null
    private var currentIndex = -1

    init {
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
        itemViews.forEachIndexed { index, view ->
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            view.setOnClickListener {
                // the listener (the page) selects the item: at once, or when its page is shown
                listener?.onTabItemSelected(index, view.info)
            }
        }
    }

    fun setTabBarListener(listener: TabBarListener?) {
        this.listener = listener
    }

    /** Selects the item of the page [path] and shows the bar (the page it leaves hid it). */
    fun selectTab(path: String?) {
        // The requested path and every item's path both pass through AppConfig.getPath(..., true)
        // so they are compared in the same form; with no match the selection stays as it was, but
        // the bar is still shown.
        val target = AppConfig.getPath(path, true)
        val index = itemViews.indexOfFirst { AppConfig.getPath(it.pagePath, true) == target }
        if (index >= 0) {
            select(index)
        }
        visibility = VISIBLE
    }

    private fun select(index: Int) {
        currentIndex = index
        itemViews.forEachIndexed { i, view -> view.setItemSelected(i == index) }
    }

    /**
     * getOrNull turns the -1 of no selection, or any out-of-range index, into null.
     */
    fun getCurrentTabItemView(): TabItemView? = itemViews.getOrNull(currentIndex)

    fun refresh() {
        itemViews.forEachIndexed { i, view -> view.setItemSelected(i == currentIndex) }
    }

    fun setItemText(index: Int, text: String?) {
        val view = itemViews.getOrNull(index) ?: return
        // The new text is stored in the item's info and then re-read by setItemSelected.
        view.info.text = text
        view.setItemSelected(index == currentIndex)
    }

    fun setItemVisible(index: Int, visible: Boolean) {
        val view = itemViews.getOrNull(index) ?: return
        view.info.visible = visible
        view.setItemSelected(index == currentIndex)
    }

    fun setItemBadge(index: Int, text: String?, color: String?, backgroundColor: String?) {
        // A null colour is passed on as null, which leaves that badge colour as it was.
        itemViews.getOrNull(index)?.setBadge(
            text,
            color?.let { ColorUtil.parseColor(it) },
            backgroundColor?.let { ColorUtil.parseColor(it) }
        )
    }

    /** The colours of the items and the bar ([style]: the border style, "black" or "white"). */
    fun setStyle(selectedColor: String?, backgroundColor: String?, normalColor: String?, style: String?) {
        backgroundColor?.let { setBackgroundColor(ColorUtil.parseColor(it)) }
        itemViews.forEach { view ->
            selectedColor?.let { view.selectedColor = ColorUtil.parseColor(it) }
            normalColor?.let { view.normalColor = ColorUtil.parseColor(it) }
        }
        // The colours are only fields on the items, so refresh repaints them; a null argument
        // keeps the old colour.
        refresh()
    }

    fun setItemRedDot(index: Int, visible: Boolean) {
        itemViews.getOrNull(index)?.setRedDot(visible)
    }

    /** The item's icons (paths in the applet's files); an empty path keeps the icon it has. */
    fun setItemIcon(index: Int, iconPath: String?, selectedIconPath: String?) {
        val view = itemViews.getOrNull(index) ?: return
        // Null or empty paths are skipped, so a call with only one path changes only that icon.
        iconPath?.takeIf { it.isNotEmpty() }?.let { view.info.iconPath = it }
        selectedIconPath?.takeIf { it.isNotEmpty() }?.let { view.info.selectedIconPath = it }
        view.setItemSelected(index == currentIndex)
    }
}
