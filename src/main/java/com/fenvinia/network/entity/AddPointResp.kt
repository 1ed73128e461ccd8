/*
 * Carries the one feedback message returned after adding points; it may be null.
 */
package com.fenvinia.network.entity

class AddPointResp {
    var feedbackMsg: String? = null
}
