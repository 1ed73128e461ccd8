/*
 * Holds one menu row's label, local or remote icon, tap action and text color.
 */
package com.fenvinia.news.fragment

class MenuItem(
    var name: String?,
    var icon: Int?,
    var clickListener: (() -> Unit)? = null,
    var serverIcon: String? = null,
    var textColor: String = "#000000"
)
