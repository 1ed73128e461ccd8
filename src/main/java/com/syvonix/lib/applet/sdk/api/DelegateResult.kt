/*
 * Tells ResultDispatchCallback whether a delegated network call succeeded.
 */
package com.syvonix.lib.applet.sdk.api

/** How a host's network handler ended a delegated call. */
enum class DelegateResult {
    SUCCESS,
    FAILURE
}
