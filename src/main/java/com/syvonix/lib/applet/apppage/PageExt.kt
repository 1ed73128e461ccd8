/*
 * Provides a null-or-empty check for web view id arrays; its contract smart-casts the array to
 * non-null after a false result.
 */
package com.syvonix.lib.applet.apppage

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Whether a page's list of web view ids is missing or empty. */
@OptIn(ExperimentalContracts::class)
internal fun IntArray?.isNullOrEmpty(): Boolean {
    contract {
        returns(false) implies (this@isNullOrEmpty != null)
    }
    return this == null || this.isEmpty()
}
