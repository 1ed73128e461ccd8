/*
 * One topic, with the name and enabled flag the picker reads and the header of the topic page.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class TopicInfo : Serializable {
    // read by the aliyun topic dialog: the name shown as "#name#", and whether it may be chosen
    var topicName: String? = null
    var disabled: Boolean = false
    // the topic page's header (route /shot/topic/detail)
    var topicIntroduction: String? = null
    var coverUrl: String? = null
}
