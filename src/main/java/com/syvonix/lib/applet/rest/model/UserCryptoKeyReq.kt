package com.syvonix.lib.applet.rest.model

/** Asks the store for the latest crypto key of a user of an applet. */
class UserCryptoKeyReq(val appId: String, val userId: String, val encryptUserId: String)
