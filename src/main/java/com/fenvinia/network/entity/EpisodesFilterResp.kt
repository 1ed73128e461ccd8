/*
 * Holds four lists of filter options; each starts empty, so callers can iterate without null
 * checks.
 */
package com.fenvinia.network.entity

class EpisodesFilterResp {
    var drama_genre_tag: List<EpisodesFilterItem> = ArrayList()
    var channel_type: List<EpisodesFilterItem> = ArrayList()
    var episode_count_type: List<EpisodesFilterItem> = ArrayList()
    var definition_type: List<EpisodesFilterItem> = ArrayList()
}
