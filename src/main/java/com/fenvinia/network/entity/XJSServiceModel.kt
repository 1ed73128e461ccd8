package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One entry of a section of the mine tab. type decides whether linkId and linkurl open a WeChat
 * mini program or linkurl opens a web page. The other fields hold the entry's name, images and
 * extra text.
 */
class XJSServiceModel : Serializable {
    /** What the entry opens: "小程序" (a WeChat mini program) or a web page. */
    var type: String? = null
    /** The mini program's original id (gh_...). */
    var linkId: String? = null
    /** The page to open: the mini program's path or the web address. */
    var linkurl: String? = null
    /** The entry's name (a mall good's name). */
    var name: String? = null
    /** The entry's image. */
    var url: String? = null
    /** The entry's wide image (a game shown across the row). */
    var urlTwo: String? = null
    /** Extra text of the entry (a mall good's price). */
    var extend: String? = null
}
