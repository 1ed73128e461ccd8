package com.syvonix.lib.applet.rest.model

/** The latest crypto key of a user of an applet, and when it expires (epoch milliseconds). */
class UserCryptoKey(val key: String?, val expireTime: Long)
