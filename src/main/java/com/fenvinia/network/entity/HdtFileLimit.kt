package com.fenvinia.network.entity

import java.io.Serializable

class HdtFileLimit : Serializable {
    //1.image 2.video 3.audio 4.live 5.doc
    var limitType: MutableList<String> = mutableListOf()
    /**
     * Size cap in megabytes; defaults allow 10 M per file and 9 files.
     */
    var maxSize = 10//单位M
    var maxCount = 9
    var limitInfo: FileLimitItem? = null
}
