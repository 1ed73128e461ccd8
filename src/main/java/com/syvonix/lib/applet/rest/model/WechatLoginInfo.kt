package com.syvonix.lib.applet.rest.model

/** The WeChat login settings of an applet, as the store gives them. */
data class WechatLoginInfo(val phoneUrl: String? = null, val profileUrl: String? = null, val wechatOriginId: String? = null)
