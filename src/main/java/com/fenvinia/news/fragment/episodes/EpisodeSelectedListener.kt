/*
 * Runs for the episode chosen in EpisodesDetailActivity. It fetches behaviour data when the model
 * lacks it, then sets the episode label.
 */
package com.fenvinia.news.fragment.episodes

import com.fenvinia.network.entity.EpisodeModel

class EpisodeSelectedListener(
    private val activity: EpisodesDetailActivity
) : (EpisodeModel?) -> Unit {

    /**
     * Behaviour data is fetched only when the model lacks it; a null model still triggers the
     * fetch with a null uuid.
     */
    override fun invoke(model: EpisodeModel?) {
        if (model?.behavioralData == null) {
            activity.viewModel.getNewsBehaviorData(model?.uuid)
        }
        // A null model gives the label "第null集", because Kotlin string templates print null as
        // "null".
        activity.binding.tvNo.text = "第${model?.episodeNo}集"
    }
}
