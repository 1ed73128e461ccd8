/*
 * A section of services as the server sends it. type chooses the layout; list may be null when the
 * section is empty.
 */
package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One section of the mine tab's services ("我的服务"): its kind and its entries. The mine tab
 * shows the kinds "mall" (goods), "activity" (banner), "game" (games) and any other as services.
 */
class MineServiceResp : Serializable {
    var type: String? = null
    var name: String? = null
    var list: List<XJSServiceModel>? = null
}
