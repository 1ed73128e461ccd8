/*
 * Parsed from each data line by AiChatStreamParser. A chunk may carry text, the end mark, or a
 * configured answer.
 */
package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One chunk of the AI assistant's streamed answer: a piece of the reasoning or of the answer, the
 * end mark, or (in place of text) a configured answer.
 */
class StreamAnswerModel : Serializable {
    var result: String? = null
    var reasonContent: String? = null
    /**
     * Java sees this as a plain public field, with no getter or setter.
     */
    @JvmField
    var is_end: Boolean = false
    var contentConfig: AiPeopleAnswerResp? = null
    var question: String? = null
}
