/*
 * Holds one daily quiz topic: its stem, type, answer, status and choices. It also holds the
 * current user's answered and reissued markers. Every field is a nullable string apart from the
 * choice list.
 */
package com.fenvinia.network.entity

class DailyQuestionInfo {
    /**
     * uuid
     */
    var uuid: String? = null

    /**
     * 考试信息ID
     */
    var examId: String? = null

    /**
     * 题目日期
     */
    var topicDate: String? = null

    /**
     * 创建人
     */
    var createBy: String? = null

    /**
     * 创建时间
     */
    var createTime: String? = null

    /**
     * 更新时间
     */
    var updateTime: String? = null

    /**
     * 所属部门
     */
    var sysOrgCode: String? = null

    /**
     * 题目类型:1.每日7题2.每日1题
     */
    var topicClassify: String? = null

    /**
     * 1.单选题2.多选题3.判断题
     */
    var topicType: String? = null

    /**
     * 状态（1：上架）
     */
    var topicStatus: String? = null

    /**
     * 题干
     */
    var topicStem: String? = null

    /**
     * 正确答案
     */
    var topicAnswer: String? = null

    /**
     * 删除状态（0，正常，1已删除）
     */
    var delFlag: String? = null

    /**
     * The topic's answer choices as AnswerInfo items; null when absent.
     */
    var choiceList: List<AnswerInfo>? = null

    /**
     * 是否作答
     */
    @JvmField
    var isAnswered: String? = null

    /**
     * 是否补题
     */
    @JvmField
    var isReissued: String? = null
}
