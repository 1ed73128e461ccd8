/*
 * Groups a mutable list of XJSServiceModel entries, initially empty, under a nullable service
 * name.
 */
package com.fenvinia.network.entity

class XJSServiceClass {
    var servicename : String? = null
    var list :  MutableList<XJSServiceModel> = mutableListOf()
}
