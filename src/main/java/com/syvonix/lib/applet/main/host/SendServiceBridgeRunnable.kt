/*
 * Sends the bridge call held by a SendServiceBridgeLambda to the service JS bridge, then reports
 * an empty success to its callback.
 */
package com.syvonix.lib.applet.main.host

internal class SendServiceBridgeRunnable(private val lambda: SendServiceBridgeLambda) : Runnable {

    override fun run() {
        lambda.stub.hostB.hostBase.sendToServiceJSBridge(lambda.bridgeName, lambda.param, lambda.webviewId)
        try {
            lambda.callback.onSuccess("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
