/*
 * A menu entry holding a name, a url and an optional click action.
 */
package com.fenvinia.news.utils

internal class Menu(var name: String?, var url: String?, var clickListener: (() -> Unit)? = null)
