/*
 * Callback that GroupChildAdapter clicks use to request a scroll to an episode number.
 */
package com.fenvinia.news.fragment.episodes

interface ShortDreamController {
    fun scrollToEpisodeNo(no: Int)
}
