/*
 * Records wall-clock millisecond timestamps and byte counts from OkHttp's per-call event callbacks
 * and turns them into a flat metrics map. Each callback overwrites its fields, so an instance
 * describes the last call it observed. Fields whose events never fire stay 0, such as the SSL
 * times on plain HTTP or the DNS times when no lookup happens. getMetrics is only meaningful after
 * responseBodyEnd, because responseEnd and both throughput figures depend on it.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context

import com.syvonix.lib.applet.modules.common.NetworkUtils
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class NetworkMetricsListener() : EventListener() {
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
     * Overwrites the start times that callStart already set, so when a lookup happens, fetchStart,
     * requestStart and rtt are measured from the start of DNS.
     */
    override fun dnsStart(call: Call, domainName: String) {
        val current = System.currentTimeMillis()
        fetchStartTime = current
        domainLookupStartTime = current
        requestStartTime = current
    }

    /**
     * The end of the response body also counts as the end of the request.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        responseEndTime = System.currentTimeMillis()
        requestEndTime = responseEndTime
        responseHeaderBytes = byteCount
    }

    override fun responseHeadersStart(call: Call) {
        responseStartTime = System.currentTimeMillis()
        // Spans from the last requestStart write to the first response header, so connect, TLS and
        // sending time are included. For example, requestStart 1000 and a header start at 1250
        // give an rtt of 250.
        rtt = responseStartTime - requestStartTime
    }

    override fun secureConnectStart(call: Call) {
        sslConnectStartTime = System.currentTimeMillis()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        domainLookupEndTime = System.currentTimeMillis()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectStartTime = System.currentTimeMillis()
        // address is null for an unresolved socket address, and peerIp stays empty then.
        peerIp = inetSocketAddress.address?.hostAddress ?: ""
        port = inetSocketAddress.port
    }

    override fun secureConnectEnd(call: Call, requestHeaders: Handshake?) {
        sslConnectEndTime = System.currentTimeMillis()
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        connectionProtocol: Protocol?
    ) {
        connectEndTime = System.currentTimeMillis()
        // Protocol's string form is its wire name, for example "http/1.1" or "h2"; a null protocol
        // reports "unknown".
        protocol = connectionProtocol?.toString() ?: "unknown"
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        request?.headers?.byteCount()?.run {
            requestBodyBytes = this
        }
    }

    override fun requestBodyEnd(call: Call, headerBytes: Long) {
        requestHeaderBytes = headerBytes
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        responseBodyBytes = response.headers.byteCount()
    }

    /**
     * The byte sums and throughputs are computed when this is called, and the same rtt value is
     * reported under three keys.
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
        // A null network type is treated as "none" (code 1); any name not listed maps to 6.
        return when (NetworkUtils.getNetworkType(context) ?: "none") {
            "unknown" -> 0
            "none" -> 1
            "2g" -> 3
            "3g" -> 4
            "4g" -> 5
            else -> 6
        }
    }

    private fun getDownstreamThroughputKbps(): Long {
        // The bit count is divided by 1024 in Long arithmetic before the division by seconds, so
        // fractional kilobits are dropped. For example, 51200 bytes over 500 ms gives 400 kilobits
        // / 0.5 s = 800 kbps.
        val elapsedSeconds = (responseEndTime - responseStartTime) / 1000.0
        return ((((responseBodyBytes + responseHeaderBytes) * 8 / 1024) / elapsedSeconds)).toLong()
    }

    private fun getThroughputKbps(): Long {
        // Covers the whole exchange from requestStart to responseEnd and counts both sent and
        // received bytes.
        val elapsedSeconds = (responseEndTime - requestStartTime) / 1000.0
        return ((((requestBodyBytes + requestHeaderBytes + (responseBodyBytes + responseHeaderBytes)) * 8 / 1024) / elapsedSeconds)).toLong()
    }

    /**
     * Runs first for every call; dnsStart replaces both values if a lookup follows.
     */
    override fun callStart(call: Call) {
        val current = System.currentTimeMillis()
        fetchStartTime = current
        requestStartTime = current
    }
    /**
     * No-op overrides; these events add nothing to the metrics.
     */
    override fun requestHeadersStart(call: Call) {}
    override fun callEnd(call: Call) {}
}
