/*
 * Holds the reporters twice: grouped by initial letter, and as one flat list.
 */
package com.fenvinia.network.entity

class MoreReporterResp {
    //包含所有首字母索引的数据解藕出来的数据
    var letter: List<InitialSortReporter> = ArrayList()

    //所有记者的详细数据
    var desc: List<ReporterDetailInfo> = ArrayList()
}
