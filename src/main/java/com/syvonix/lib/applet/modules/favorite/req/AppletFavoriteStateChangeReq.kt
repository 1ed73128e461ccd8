package com.syvonix.lib.applet.modules.favorite.req

/** Adds an applet to, or removes it from, the user's favourites. */
class AppletFavoriteStateChangeReq(val appId: String? = null, val userId: String? = null)
