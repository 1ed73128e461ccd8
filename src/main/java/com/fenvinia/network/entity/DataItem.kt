/*
 * One module entry with its uuid, type, alias and value, each a nullable string.
 */
package com.fenvinia.network.entity

class DataItem {
    var module_uuid: String? = null
    var module_type: String? = null
    var alias_name: String? = null
    var value: String? = null
}
