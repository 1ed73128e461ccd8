package com.fenvinia.network.entity

/**
 * Counts are nullable Ints, so an absent count differs from zero; focus, praisedNum and
 * paikeFocusNum default to false or 0 instead.
 */
class PaiKeUserInfo {
    var name: String? = null //用户真实姓名
    var nickname: String? = null //用户昵称
    var head: String? = null //头像
    var uuid: String? = null
    var scoreall: String? = null //总积分
    var scorenow: String? = null //当前积分
    var reporterfansnum: Int? = null //用户拍客时所关注的拍客人数
    var introduction: String? = null //拍客简介
    var scoreReceipt: String? = null //积分收据
    var storyNum: Int? = null //已报料数量
    var paikeFocus: Boolean? = null //用户是否已经成为拍客
    var reporterid: String? = null //拍客Id
    var paikefansnum: Int? = null //用户的拍粉数量
    var focus: Boolean = false//用户是否关注了拍客
    var praisedNum: Int = 0//点赞数量
    var paikeFocusNum: Int = 0//当前拍客粉丝数量
}
