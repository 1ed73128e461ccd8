/*
 * Groups episodes under a name, with a selection flag and start and end range values.
 */
package com.fenvinia.network.entity

class EpisodesGroup {
    var name: String? = null
    var isSelect: Boolean = false
    var rangeStart: Int = 0
    var rangeEnd: Int = 0
    var child: List<EpisodeModel> = ArrayList()
}
