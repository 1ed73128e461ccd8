package com.syvonix.lib.applet.api.download

import android.content.Context
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * The timings of one request (the "profile" of a download's result): when each phase started and
 * ended, in milliseconds since the epoch.
 */
internal class ProfileCollector : EventListener() {

    private val times = LinkedHashMap<String, Long>()
    private var protocol: String = ""

    private fun mark(name: String) {
        times[name] = System.currentTimeMillis()
    }

    override fun callStart(call: Call) = mark("fetchStart")
    override fun dnsStart(call: Call, domainName: String) = mark("domainLookUpStart")
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<java.net.InetAddress>) = mark("domainLookUpEnd")
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) = mark("connectStart")
    override fun secureConnectStart(call: Call) = mark("SSLconnectionStart")
    override fun secureConnectEnd(call: Call, handshake: Handshake?) = mark("SSLconnectionEnd")
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        mark("connectEnd")
        this.protocol = protocol?.toString().orEmpty()
    }
    override fun requestHeadersStart(call: Call) = mark("requestStart")
    override fun responseHeadersStart(call: Call) = mark("responseStart")
    override fun responseBodyEnd(call: Call, byteCount: Long) = mark("responseEnd")

    /** The timings gathered so far, and the protocol the connection spoke. */
    fun collect(context: Context): Map<String, Any> {
        val result = LinkedHashMap<String, Any>(times)
        result["protocol"] = protocol
        return result
    }
}
