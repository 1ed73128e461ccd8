/*
 * Models a short drama and one of its episodes. Equality and hashing depend only on uuid plus
 * episodeId, so two objects for the same drama but different episodes are distinct in sets and
 * maps. Fields such as readTime, isSelect and episodeNo are ignored in those checks.
 */
package com.fenvinia.network.entity

class ShortDreamModel {
    var uuid: String? = null
    var dramaName: String? = null
    var synopsis: String? = null
    var channel: String? = null
    var coverImageUrl: String? = null
    var coverImageWidth = 0
    var coverImageHeight = 0
    var totalEpisodes: String? = null
    var tags: List<String> = ArrayList()
    var productionYear: String? = null
    var episodeId: String? = null
    var episodeImageUrl: String? = null
    var freeEpisodes = 0
    var episodes: List<EpisodeModel> = ArrayList()

    var readTime: Long = 0
    var lastReadTime: Long = 0

    var screenType = 1001
    var isListHistory = false
    var isSelect = false
    var episodeNo = 1

    override fun equals(other: Any?): Boolean {
        // Returns false whenever this object's uuid or episodeId is null, whatever the other
        // object holds.
        if (uuid == null || episodeId == null || other == null || other !is ShortDreamModel) return false
        return other.uuid == uuid && other.episodeId == episodeId
    }

    override fun hashCode(): Int {
        // Null fields count as 0. For example, uuid "a" (hash 97) with a null episodeId gives 31 ×
        // 97 = 3007.
        return 31 * (uuid?.hashCode() ?: 0) + (episodeId?.hashCode() ?: 0)
    }
}
