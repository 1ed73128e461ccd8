package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One message of the user's inbox. type chooses how the row reads, and the three new fields carry
 * the texts a comment row needs.
 */
class MessageInfo : Serializable {
    var messageSourceId: String? = null
    var content: String? = null
    var created: String? = null
    var updated: String? = null
    /** What the message is about: 5 a reply to a message, 10/12 a reply to a comment, 13 a shot, others a like. */
    var type = 0
    var replierNickName: String? = null
    var replierHead: String? = null
    /** The comment-message row's three texts: time, the reply, the comment replied to. */
    var newField1: String? = null
    var newField2: String? = null
    var newField3: String? = null
}
