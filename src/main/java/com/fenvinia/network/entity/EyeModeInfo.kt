/*
 * One option with a value and a label; colorType nests further options of this same type.
 */
package com.fenvinia.network.entity

class EyeModeInfo {
    var value: String = "0"
    var label: String = "默认"
    var colorType: MutableList<EyeModeInfo> = ArrayList()
}
