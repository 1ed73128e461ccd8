package com.syvonix.lib.applet.api.download

import android.content.Context

import com.syvonix.lib.applet.f.c.a0
import com.syvonix.lib.applet.f.c.c0
import com.syvonix.lib.applet.f.c.e
import com.syvonix.lib.applet.f.c.p
import com.syvonix.lib.applet.f.c.r
import com.syvonix.lib.applet.f.c.y
import com.syvonix.lib.applet.modules.common.NetworkUtils2

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class NetworkMetricsListener() : p() {
    private var fetchStartTime: Long = 0
    private var domainLookupStartTime: Long = 0
    private var domainLookupEndTime: Long = 0
    private var connectStartTime: Long = 0
    private var connectEndTime: Long = 0
    private var sslConnectStartTime: Long = 0
    private var sslConnectEndTime: Long = 0
    private var requestStartTime: Long = 0
    private var requestEndTime: Long = 0
    private var responseStartTime: Long = 0
    private var responseEndTime: Long = 0
    private var rtt: Long = 0
    private var port: Int = 0
    private var socketReused = false
    private var requestBodyBytes: Long = 0
    private var requestHeaderBytes: Long = 0
    private var responseBodyBytes: Long = 0
    private var responseHeaderBytes: Long = 0
    private var peerIp: String = ""
    private var protocol: String = "unknown"

    /**
     * Fetch, lookup and request start share one timestamp, so rtt and overall throughput count
     * from here, including lookup and connect time.
     */
    override fun a(call: e, domainName: String) {
        val current = System.currentTimeMillis()
        fetchStartTime = current
        domainLookupStartTime = current
        requestStartTime = current
    }

    override fun b(call: e, byteCount: Long) {
        responseEndTime = System.currentTimeMillis()
        // Request end gets the same instant as response end.
        requestEndTime = responseEndTime
        responseHeaderBytes = byteCount
    }

    override fun f(call: e) {
        responseStartTime = System.currentTimeMillis()
        // For example, a request start of 1000 and a response start of 1250 give an rtt of 250 ms,
        // which is reported under three keys.
        rtt = responseStartTime - requestStartTime
    }

    override fun g(call: e) {
        sslConnectStartTime = System.currentTimeMillis()
    }

    override fun a(call: e, domainName: String, inetAddressList: List<InetAddress>) {
        domainLookupEndTime = System.currentTimeMillis()
    }

    override fun a(call: e, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectStartTime = System.currentTimeMillis()
        // An unresolved address leaves peerIp empty.
        peerIp = inetSocketAddress.address?.hostAddress ?: ""
        port = inetSocketAddress.port
    }

    override fun a(call: e, requestHeaders: r?) {
        sslConnectEndTime = System.currentTimeMillis()
    }

    override fun a(
        call: e,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        connectionProtocol: y?
    ) {
        connectEndTime = System.currentTimeMillis()
        // A null protocol keeps the "unknown" label.
        protocol = connectionProtocol?.toString() ?: "unknown"
    }

    override fun a(call: e?, request: a0?) {
        // If any step yields null, the previous value stays, which is 0 at first.
        request?.c()?.a()?.run {
            requestBodyBytes = this
        }
    }

    override fun a(call: e, headerBytes: Long) {
        requestHeaderBytes = headerBytes
    }

    override fun a(call: e, response: c0) {
        responseBodyBytes = response.q().a()
    }

    /**
     * Timestamps that were never set are reported as 0. The sent and received counts each add
     * header bytes to body bytes.
     */
    fun getMetrics(context: Context): Map<String, Any> {
        return mapOf(
            "fetchStart" to fetchStartTime,
            "domainLookUpStart" to domainLookupStartTime,
            "domainLookUpEnd" to domainLookupEndTime,
            "connectStart" to connectStartTime,
            "connectEnd" to connectEndTime,
            "SSLconnectionStart" to sslConnectStartTime,
            "SSLconnectionEnd" to sslConnectEndTime,
            "requestStart" to requestStartTime,
            "requestEnd" to requestEndTime,
            "responseStart" to responseStartTime,
            "responseEnd" to responseEndTime,
            "rtt" to rtt,
            "estimate_nettype" to getNetworkType(context),
            "httpRttEstimate" to rtt,
            "transportRttEstimate" to rtt,
            "downstreamThroughputKbpsEstimate" to getDownstreamThroughputKbps(),
            "throughputKbps" to getThroughputKbps(),
            "peerIP" to peerIp,
            "port" to port,
            "socketReused" to socketReused,
            "sendBytesCount" to requestBodyBytes + requestHeaderBytes,
            "receivedBytedCount" to responseBodyBytes + responseHeaderBytes,
            "protocol" to protocol,
            "usingHighPerformanceMode" to false
        )
    }

    // Maps the connection type name to the numeric code reported as estimate_nettype
    private fun getNetworkType(context: Context): Int {
        // A null type name is treated as "none", code 1.
        return when (NetworkUtils2.getNetworkType(context) ?: "none") {
            "unknown" -> 0
            "none" -> 1
            "2g" -> 3
            "3g" -> 4
            "4g" -> 5
            else -> 6
        }
    }

    private fun getDownstreamThroughputKbps(): Long {
        // Bytes become kilobits by Long division first: 20480 bytes in 500 ms give 160 / 0.5 = 320
        // kbps. With zero elapsed time the result is Long.MAX_VALUE, or 0 when the kilobit count
        // is also 0.
        val elapsedSeconds = (responseEndTime - responseStartTime) / 1000.0
        return ((((responseBodyBytes + responseHeaderBytes) * 8 / 1024) / elapsedSeconds)).toLong()
    }

    private fun getThroughputKbps(): Long {
        // Counts both directions over the whole call, from request start to response end.
        val elapsedSeconds = (responseEndTime - requestStartTime) / 1000.0
        return ((((requestBodyBytes + requestHeaderBytes + (responseBodyBytes + responseHeaderBytes)) * 8 / 1024) / elapsedSeconds)).toLong()
    }

    override fun a(call: e) {}
    override fun b(call: e) {}
    override fun e(call: e) {}
}
