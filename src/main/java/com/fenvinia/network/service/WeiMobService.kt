/*
 * Wraps a remote service's REST endpoints as RxHttp calls for fetching an OAuth access token,
 * logging a user in and out, setting a login callback URL, looking up a user id by source, and
 * adding member points. The object keeps no state between calls. Every method other than
 * getWeiMobAccessToken takes the token as the accesstoken query parameter, so callers must obtain
 * a token first and pass it in themselves.
 */
package com.fenvinia.network.service

import com.fenvinia.network.entity.WeiMobIdInfo
import com.fenvinia.network.entity.WeiMobResp
import com.fenvinia.network.entity.WeiMobTicketInfo
import com.fenvinia.network.entity.WeiMobTokenInfo
import java.util.Date
import rxhttp.ObservableCall
import rxhttp.RxHttp
import rxhttp.toObservable

object WeiMobService {

    val serviceUrl = "https://dopen.weimob.com"


    fun getWeiMobAccessToken(
        grant_type: String?,
        client_id: String?,
        client_secret: String?
    ): ObservableCall<WeiMobTokenInfo> {
        // The credentials go as URL query parameters; no field is added to the JSON body.
        return RxHttp.postJson("${serviceUrl}/fuwu/b/oauth2/token")
            .addQuery("grant_type", grant_type)
            .addQuery("client_id", client_id)
            .addQuery("client_secret", client_secret)
            .toObservable<WeiMobTokenInfo>()
    }

    fun weiMobAppTicket(
        accesstoken: String?,
        openUserId: String?,
        nickname: String?,
        headurl: String?,
        telephone: String?
    ): ObservableCall<WeiMobResp<WeiMobTicketInfo>> {
        // addQuery places the token in the URL, while each add call becomes a field of the JSON
        // request body.
        return RxHttp.postJson("${serviceUrl}/api/1_0/janus/core/login")
            .addQuery("accesstoken", accesstoken)
            .add("openUserId", openUserId)
            .add("nickname", nickname)
            .add("headurl", headurl)
            .add("telephone", telephone)
            .toObservable<WeiMobResp<WeiMobTicketInfo>>()
    }

    fun weiMobLogout(
        accesstoken: String?, openUserId: String?
    ): ObservableCall<Any> {
        // The response is typed as Any, so its structure is left to the caller; the same holds for
        // weiMobConfig and addPintAmount.
        return RxHttp.postJson("${serviceUrl}/api/1_0/janus/core/logout")
            .addQuery("accesstoken", accesstoken)
            .add("openUserId", openUserId).toObservable<Any>()
    }

    fun weiMobConfig(
        accesstoken: String?, loginCallbackUrl: String?
    ): ObservableCall<Any> {
        return RxHttp.postJson("${serviceUrl}/api/1_0/janus/config/setConfig")
            .addQuery("accesstoken", accesstoken)
            .add("loginCallbackUrl", loginCallbackUrl).toObservable<Any>()
    }

    fun getWeiMobUserId(
        accesstoken: String?, sourceOpenid: String?, sourceAppid: String?
    ): ObservableCall<WeiMobResp<WeiMobIdInfo>> {
        // source is always sent as the number 10, while sourceOpenid and sourceAppid come from the
        // caller.
        return RxHttp.postJson("${serviceUrl}/api/1_0/uc/user/getSuperWidBySource")
            .addQuery("accesstoken", accesstoken)
            .add("source", 10)
            .add("sourceOpenid", sourceOpenid)
            .add("sourceAppid", sourceAppid)
            .toObservable<WeiMobResp<WeiMobIdInfo>>()
    }

    fun addPintAmount(
        accesstoken: String?, wid: String?, point: String?, addPointReason:String?
    ): ObservableCall<Any> {
        // channelType and attachId are fixed literals. requestId is the current epoch time in
        // milliseconds, so calls made in different milliseconds send different values.
        return RxHttp.postJson("${serviceUrl}/api/1_0/mc/member/addMemberPointAmount")
            .addQuery("accesstoken", accesstoken)
            .add("wid", wid)
            .add("channelType", "1")
            .add("attachId", "99522233")
            .add("point", point)
            .add("addPointReason", addPointReason)
            .add("requestId", Date().time.toString()).toObservable<Any>()
    }
}
