/*
 * Unread-message entry naming the sender and recipient ids, with messageType held as a string
 * code.
 */
package com.fenvinia.network.entity

class MessageUnReadInfo {
    var toUuid: String? = null
    var fromUuid: String? = null
    //1为聊天未读消息  2为评论未读消息
    var messageType: String? = null
}
