/*
 * Holds one activity record with nullable fields. Two computed properties turn its numeric type
 * and status codes into display labels, and both are worked out again on each read.
 */
package com.fenvinia.network.entity

class ActivityInfo {
    var title: String? = null
    var type: Int? = null
    var thumb: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var status: Int? = null
    var url: String? = null
    var creator: String? = null
    var publishTime: String? = null

    /**
     * Maps type codes 0 to 16 to a Chinese label, so type 2 gives 直播. A null or any other code
     * yields an empty string, never null.
     */
    val typeText: String
        get() = when (type) {
            0 -> "专题"
            1 -> "投票"
            2 -> "直播"
            3 -> "答题"
            4 -> "问卷"
            5 -> "抽奖"
            6 -> "报名"
            7 -> "限时有礼"
            8 -> "集字助力"
            9 -> "签到抽奖"
            10 -> "助力礼盒"
            11 -> "闯关答题"
            12 -> "温馨贺卡"
            13 -> "博饼游戏"
            14 -> "漂流瓶"
            15 -> "裂变海报"
            16 -> "答题抽红包"
            else -> ""
        }

    /**
     * Maps status codes 0 to 3 to a label, so 3 gives 已结束. Null or unknown codes give an empty
     * string.
     */
    val statusText: String
        get() = when (status) {
            0 -> "未开始"
            1 -> "进行中"
            2 -> "暂停"
            3 -> "已结束"
            else -> ""
        }
}
