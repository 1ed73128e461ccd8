/*
 * Builds a signed, paged GET request for the current user's participation log on an external
 * service. It returns an RxHttp call that parses the response into HdtResp.
 */
package com.fenvinia.network.service

import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.network.entity.HdtResp
import com.fenvinia.network.util.HdtSignUtil
import java.util.Date
import rxhttp.ObservableCall
import rxhttp.RxHttp

object HDTService {

    private val hdtToken = "YOUR_HDT_TOKEN"

    fun getMyActivityList(page:Int): ObservableCall<HdtResp> {
        // One timestamp is taken and used both in the signed map and in the query, so the signed
        // value equals the one sent.
        val timestamp = Date().time.toString()
        val params = hashMapOf<String, Any>()
        params["accountId"] = ResourcePreloadUtil.getPreload().userInfoModel.id
        params["timestamp"] = timestamp
        params["nonce"] = "nonce"
        params["pageSize"] = "20"
        params["page"] = page
        // The sign is computed from hdtToken and params. Every other query value repeats a params
        // entry, so changing a query parameter means changing params to match.
        return RxHttp.get("https://h5-api-v1.hudongtang.cn/gain/platform/user_participate_log")
            .addQuery("sign", HdtSignUtil.getSign(hdtToken, params))
            .addQuery("token", hdtToken)
            .addQuery("accountId", ResourcePreloadUtil.getPreload().userInfoModel.id)
            .addQuery("timestamp", timestamp)
            .addQuery("nonce", "nonce")
            .addQuery("pageSize", "20")
            .addQuery("page", page)
            .toObservable(HdtResp::class.java)
    }
}
