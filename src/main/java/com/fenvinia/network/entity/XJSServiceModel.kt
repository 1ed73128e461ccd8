package com.fenvinia.network.entity

import java.io.Serializable

class XJSServiceModel : Serializable {
    /** What the entry opens: "小程序" (a WeChat mini program) or a web page. */
    var type: String? = null
    /** The mini program's original id (gh_...). */
    var linkId: String? = null
    /** The page to open: the mini program's path or the web address. */
    var linkurl: String? = null
    /** The entry's image (the mine page's activity banner). */
    var url: String? = null
}
