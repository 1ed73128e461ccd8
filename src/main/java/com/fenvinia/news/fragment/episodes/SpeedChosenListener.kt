/*
 * Reacts to a speed pick by calling changeSpeed; the chosen item itself is not passed on.
 */
package com.fenvinia.news.fragment.episodes

import com.fenvinia.network.entity.EpisodesFilterItem

class SpeedChosenListener(
    private val activity: EpisodesDetailActivity
) : (EpisodesFilterItem) -> Unit {

    override fun invoke(item: EpisodesFilterItem) {
        activity.changeSpeed()
    }
}
