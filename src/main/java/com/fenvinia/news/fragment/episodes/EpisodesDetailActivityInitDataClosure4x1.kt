package com.fenvinia.news.fragment.episodes

import com.fenvinia.network.entity.EpisodesFilterItem

class EpisodesDetailActivityInitDataClosure4x1(
    private val activity: EpisodesDetailActivity
) : (EpisodesFilterItem) -> Unit {

    override fun invoke(item: EpisodesFilterItem) {
        activity.changeSpeed()
    }
}
