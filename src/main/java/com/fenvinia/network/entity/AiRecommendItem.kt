/*
 * One configured word of the AI assistant. The default type 0 matches none of the listed kinds.
 */
package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One entry of the AI assistant's configured words: its kind (2 greeting, 3 introduction, 4 a
 * suggested question, 5 a bottom chip, 6 the logo, 7 the answer hint, 8 the statement) and its text.
 */
class AiRecommendItem : Serializable {
    var type: Int = 0
    var lampWord: String = ""
}
