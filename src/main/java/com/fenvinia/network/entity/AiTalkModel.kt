package com.fenvinia.network.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Speaker markers for chat entries; the two values must stay distinct.
 */
const val TYPE_AI = 1
const val TYPE_USER = 2

/** One line of an AI talk: who speaks (TYPE_AI or TYPE_USER) and what. */
class AiTalkModel(var content: String? = null, var type: Int = TYPE_AI) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
