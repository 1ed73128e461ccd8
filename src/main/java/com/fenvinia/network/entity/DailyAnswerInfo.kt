/*
 * Holds one user's answer to one daily topic, with its result, date, correct answer and success
 * flag. Every field starts as a null string, including the flag, which is text rather than a
 * number.
 */
package com.fenvinia.network.entity

class DailyAnswerInfo {
    /**
     * uuid
     */
    var uuid: String? = null

    /**
     * 用户uuid
     */
    var userUuid: String? = null

    /**
     * 题目ID
     */
    var topicId: String? = null

    /**
     * 答题结果
     */
    var topicResult: String? = null

    /**
     * 创建时间
     */
    var createTime: String? = null

    /**
     * 日期
     */
    var answerDate: String? = null

    /**
     * 0为成功，1为失败
     */
    var answerFlag: String? = null

    /**
     * 正确答案
     */
    var rightAnswer: String? = null
}
