package com.fenvinia.network.entity

import java.io.Serializable

/** One choice of a daily question. */
class AnswerInfo : Serializable {
    /** The choice's letter (A, B, ...), what an answer sends and topicAnswer names. */
    var key: String? = null

    /** The choice's text. */
    var value: String? = null
}
