/*
 * Request body naming an article by its id; it is null unless set.
 */
package com.fenvinia.network.entity

class CollectBody {
    var articleid: String? = null
}
