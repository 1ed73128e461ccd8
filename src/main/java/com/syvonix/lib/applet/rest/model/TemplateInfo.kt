/*
 * Models a subscribe-message template together with the user's choice on each of its channels,
 * plus the per-channel switch view that the notice screens use. updateAuthResult derives
 * authResult from the channels' statuses, so it has to run again after any status changes. It only
 * ever sets "accept" or "reject", never "filter".
 */
package com.syvonix.lib.applet.rest.model

/**
 * A subscribe-message template of an applet, as the store lists it, with the user's choice on each
 * of its channels. authResult is what the subscribe API reports for it: "accept", "reject" or
 * "filter".
 */
data class TemplateInfo(
    var messageTemplateId: String = "",
    var title: String = "",
    var channels: List<TemplateChannelInfo> = emptyList(),
    /** 2 means the user chose "always keep this choice". */
    var authorizationType: Int = 1,
    /** 2 means the template is disabled. */
    var enableStatus: Int = 1,
    var authResult: String = "",
    var authTipText: String = ""
) {
    /** Accepted when the user allows at least one channel (status 1), else rejected. */
    fun updateAuthResult() {
        // One allowed channel is enough. Statuses [2, 1] give "accept", while [2, 2], [0] or an
        // empty channel list give "reject".
        authResult = if (channels.any { it.channelStatus == 1 }) "accept" else "reject"
    }
}

/** One way a template's messages reach the user; channelStatus 1 is allowed, 2 refused. */
data class TemplateChannelInfo(
    var channelCode: String = "",
    var channelName: String = "",
    var channelStatus: Int = 0,
    var updateTime: Long = 0L
)

/** A template's channel as the notice screens show it, with its switch state. */
data class TemplateChannelAuthInfo(
    val messageTemplateId: String,
    val channelName: String,
    val channelCode: String,
    var isChecked: Boolean,
    val updateTime: Long
)
