package com.fenvinia.news.fragment.episodes

import com.fenvinia.network.entity.EpisodeModel

/**
 * File-level state shared across the package; null until set.
 */
var shortDreamController: ShortDreamController?=null
var staticData: EpisodeModel?=null
