/*
 * Runs for the quality picked in the filter list; the video adapter switches to that item's
 * dictLabel.
 */
package com.fenvinia.news.fragment.episodes

import com.fenvinia.network.entity.EpisodesFilterItem

class QualityChosenListener(
    private val activity: EpisodesDetailActivity
) : (EpisodesFilterItem) -> Unit {

    override fun invoke(item: EpisodesFilterItem) {
        // Passes only the item's label, and nothing happens while the video adapter is null.
        activity.videoAdapter?.changeQuality(item.dictLabel)
    }
}
