/*
 * Reporters grouped under one initial letter; letter defaults to an empty string, not null.
 */
package com.fenvinia.network.entity

class InitialSortReporter {
    //首字母
    var letter: String? = ""

    var reporters: List<ReporterDetailInfo> = ArrayList()
}
