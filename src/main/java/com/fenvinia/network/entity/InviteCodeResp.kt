package com.fenvinia.network.entity

class InviteCodeResp {

    //邀请码编号
    var mobile: String? = null
    //条码转URL
    var qrCodeUrl: String? = null

    //邀请码被使用的次数
    var count: String? = null

    //用户是否被邀请，默认0 未被邀请 1为已被邀请
    var beInvited: Int = 0
}
