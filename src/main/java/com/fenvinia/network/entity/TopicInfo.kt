package com.fenvinia.network.entity

import java.io.Serializable

class TopicInfo : Serializable {
    // read by the aliyun topic dialog (P10): the name shown as "#name#", and whether it may be chosen
    var topicName: String? = null
    var disabled: Boolean = false
}
