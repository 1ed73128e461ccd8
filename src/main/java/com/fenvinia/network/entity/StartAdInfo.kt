/*
 * Describes a startup ad, with optional image and video paths and a display time in pictime.
 */
package com.fenvinia.network.entity

class StartAdInfo {
    var uuid: String? = null
    var startstyle: String? = null
    var name: String? = null
    var imagepath: String? = null
    var videopath: String? = null
    var imageurl: String? = null
    var linktype: String? = null
    var columnname: String? = null
    var pictime: Int? = 0

    /**
     * Matches on uuid alone. Two ads that both have a null uuid count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is StartAdInfo) {
            return false
        }
        return other.uuid == uuid
    }

    override fun hashCode(): Int {
        // Gives 0 for a null uuid, which agrees with equals treating null uuids as equal.
        return uuid?.hashCode() ?: 0
    }
}
