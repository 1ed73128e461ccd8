/*
 * Holds a single voice URL string, which is null until assigned.
 */
package com.fenvinia.network.entity

class NewsVoiceInfo {
    var voiceUrl: String? = null
}
