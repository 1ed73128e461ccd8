package com.syvonix.lib.applet.modules.favorite.resp

/**
 * A favourites reply of the store; no code in the SDK reads its fields, so Gson keeps none.
 */
class AppletFavoriteStateChangeResp
