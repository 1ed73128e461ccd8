/*
 * Holds a user's daily answer records together with the total, correct count and accuracy, all
 * kept as nullable strings.
 */
package com.fenvinia.network.entity

class DailyQuestionRecordInfo {
    var recordList: List<DailyAnswerInfo>? = null

    /**
     * 总数
     */
    var countAll: String? = null

    /**
     * 正确率
     */
    var accuracy: String? = null

    /**
     * 正确数
     */
    var countTrue: String? = null
}
