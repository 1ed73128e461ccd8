package com.syvonix.lib.applet.rest.model

/** A feedback or complaint about an applet, with the device and the uploaded files (their ids, comma-separated). */
class FeedbackReq(
    val eventCategory: String?,
    val eventTag: String?,
    val eventLabel: String?,
    val fileList: String?,
    val appId: String?,
    val programTitle: String?,
    val programId: String?,
    val programVersion: String?,
    val sdkVersion: String?,
    val systemVersion: String?,
    val brand: String?,
    val model: String?,
    val contact: String?,
    val images: String?
)
