package com.fenvinia.network.entity

import java.io.Serializable

/**
 * The signed-in user's profile, as the server sends it and as it is cached. Numbers that the
 * server sends as text stay strings here; only sex is an Int, with 0 when absent.
 */
class UserInfoResp : Serializable {
    var uuid: String? = null
    var name: String? = null
    var nickname: String? = null
    var head: String? = null
    var level: String? = null
    var level_name: String? = null
    /**
     * Kotlin would name this getter isOpenReporterSpace(). The annotation makes it
     * getIsOpenReporterSpace(), so Java callers and getter-based mappers see a property named
     * isOpenReporterSpace, while the setter stays setOpenReporterSpace.
     */
    @get:JvmName("getIsOpenReporterSpace")
    var isOpenReporterSpace: String? = null
    var scoreNow: String? = null
    var signInFlag: String? = null
    var address: String? = null
    var reporterID: String? = null
    var sex: Int = 0
    var birthday: String? = null
    var mobile: String? = null
    var email: String? = null
    var qq: String? = null
    var qqname: String? = null
    var wechatid: String? = null
    var wechatname: String? = null
    var weiboid: String? = null
    var weiboname: String? = null
    var introduction: String? = null
    var myCode: String? = null
    var web_token: String? = null
    var web_time: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var province_name: String? = null
    var city_name: String? = null
    var district_name: String? = null
}
