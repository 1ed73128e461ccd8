package com.syvonix.lib.applet.cover.adapter

/**
 * A native cover view (cover-view, cover-image) laid over the page, with the adapter that draws it.
 * The system web view looks for covers in its hole-rendered containers to route touches to them.
 */
interface Cover<T>
