/*
 * Single-method callback for code to run after a successful login.
 */
package com.fenvinia.common.util

interface LoginCallback {
    fun loginSuccess()
}
