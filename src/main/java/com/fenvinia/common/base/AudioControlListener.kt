/*
 * Callback with no arguments that AudioControl.closeOtherAudio invokes on every registered
 * listener.
 */
package com.fenvinia.common.base

interface AudioControlListener {

    fun onCloseOther()
}
