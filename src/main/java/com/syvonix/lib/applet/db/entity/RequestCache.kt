package com.syvonix.lib.applet.db.entity

/** One cached response of an applet request (setCache/getCache): kept for maxAge ms from createTime. */
data class RequestCache(
    val cacheId: String,
    val createTime: Long,
    val maxAge: Long,
    val data: String,
    val ruleId: String?
)
