/*
 * createContentView builds the sheet in code and adds it to the menu itself, which is returned as
 * the content view; bindMenuItems then fills the item lists. The three classes differ through two
 * hooks: createLayoutManager sets how items are arranged, and menuInfo chooses which of the applet
 * menu's configs is read. MoreMenuClassic also adds a second list and splits the items between the
 * two, while every tap still goes to the base class's onMenuItemClick.
 */
package com.syvonix.lib.applet.page.view.moremenu

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.rest.model.MenuInfo

/**
 * The more menu's default look: a sheet at the bottom with the applet's header (avatar, title,
 * type, "about"), the SDK's items and the registered ones in a grid, and a cancel row.
 */
internal open class MoreMenuDefault(appHost: AppHost) : MoreMenu(appHost) {

    /**
     * lateinit: bindMenuItems reads it, so it must run after createContentView or it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var menuList: RecyclerView

    /**
     * Read through a getter each time, so it follows the current value on appletMenu.
     */
    override val menuInfo: MenuInfo?
        get() = appHost.appletMenu.menuInfo

    /**
     * Four columns: eight items fill two rows.
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 4)

    override fun createContentView(): View {
        val context = context
        val pad = (16 * resources.displayMetrics.density).toInt()
        val header = RelativeLayout(context).apply {
            id = R.id.rlAboutApplet
            setPadding(pad, pad, pad, pad)
            // The avatar is 32dp square, twice the 16dp padding, and the text column starts at
            // 48dp, leaving 16dp between them.
            addView(ImageView(context).apply { id = R.id.ivAvatar }, RelativeLayout.LayoutParams(pad * 2, pad * 2))
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { id = R.id.tvTitle; setTextColor(Color.BLACK) })
                addView(TextView(context).apply { id = R.id.tvAppType; textSize = 10f })
            }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = pad * 3
            })
            addView(TextView(context).apply { id = R.id.tvUsing; visibility = View.GONE },
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                })
        }
        menuList = RecyclerView(context).apply {
            layoutManager = createLayoutManager()
            addItemDecoration(getItemDecoration())
        }
        val cancel = TextView(context).apply {
            id = R.id.tvCancel
            text = context.getString(R.string.fin_applet_cancel)
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
        }
        val content = LinearLayout(context).apply {
            id = R.id.rlContent
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(menuList)
            addView(cancel)
        }
        // Gravity.BOTTOM in the menu's own LayoutParams keeps the sheet at the bottom; returning
        // this makes the menu itself the content view.
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return this
    }

    override fun bindMenuItems(orientation: Int, menuItems: List<MoreMenuItem>, registeredMenuItems: List<MoreMenuItem>) {
        // The SDK's items come first and the registered ones after, in one list.
        menuList.adapter = MoreMenuAdapter(menuItems + registeredMenuItems) { onMenuItemClick(it) }
    }
}

/** The classic look: the registered items and the SDK's items in two scrolling rows. */
internal class MoreMenuClassic(appHost: AppHost) : MoreMenuDefault(appHost) {

    private lateinit var registeredList: RecyclerView

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    override fun createContentView(): View {
        val view = super.createContentView()
        registeredList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(getItemDecoration())
        }
        // Index 1 puts the registered row between the header and the SDK's row, so the order is
        // header, registered items, SDK items, cancel.
        view.findViewById<LinearLayout>(R.id.rlContent).addView(registeredList, 1)
        return view
    }

    override fun bindMenuItems(orientation: Int, menuItems: List<MoreMenuItem>, registeredMenuItems: List<MoreMenuItem>) {
        // Here the two kinds of items are not joined: each goes to its own row.
        registeredList.adapter = MoreMenuAdapter(registeredMenuItems) { onMenuItemClick(it) }
        menuList.adapter = MoreMenuAdapter(menuItems) { onMenuItemClick(it) }
    }
}

/** The look of the store's second menu config (menuInfoV2). */
internal class MoreMenuV2(appHost: AppHost) : MoreMenuDefault(appHost) {

    /**
     * Only the config source changes; the layout is the default one.
     */
    override val menuInfo: MenuInfo?
        get() = appHost.appletMenu.menuInfoV2
}
