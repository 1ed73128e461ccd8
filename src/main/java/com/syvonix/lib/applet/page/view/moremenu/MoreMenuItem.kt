package com.syvonix.lib.applet.page.view.moremenu

/**
 * One item of the applet's more menu: its id, its title, its picture (a local drawable [icon], or
 * an address [image] with a [darkImage] for the dark theme), who handles it, and whether it can be
 * tapped. The SDK's own items carry ids starting with "internal".
 */
class MoreMenuItem @JvmOverloads constructor(
    val id: String,
    val title: String?,
    val image: String,
    val icon: Int,
    val darkImage: String? = null,
    val type: MoreMenuType = MoreMenuType.COMMON,
    val isEnable: Boolean = true
) {
    /** An item of the SDK's own, shown with a drawable. */
    @JvmOverloads
    constructor(id: String, icon: Int, title: String?, isEnable: Boolean = true) :
        this(id, title, "", icon, null, MoreMenuType.COMMON, isEnable)
}
