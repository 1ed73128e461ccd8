/*
 * An author's id, name and picture, all nullable.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class AuthorInfo : Serializable {
    var uuid: String? = null
    var name: String? = null
    var pic: String? = null
}
