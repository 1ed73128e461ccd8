package com.syvonix.lib.applet.api.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class LocalIpApi(context: Context) : BaseApi(context) {

    companion object {
        private const val TAG = "NetworkModule"
    }

    override fun apis(): Array<String> {
        return arrayOf("getLocalIPAddress")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getLocalIPAddress" -> queryLocalIpInfo(event, callback)
        }
    }

    /**
     * 获取本地局域网设备ip地址和子网掩码
     */
    private fun queryLocalIpInfo(event: String, callback: ICallback) {
        // All-ones default, kept when link properties are null or no link address matches the IP.
        var netmask = "255.255.255.255"
        val localIp = try {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val ipAddress = wifiInfo.ipAddress
            val ip = String.format("%d.%d.%d.%d", ipAddress and 0xff, ipAddress shr 8 and 0xff,
                ipAddress shr 16 and 0xff, ipAddress shr 24 and 0xff)
            if (Build.VERSION.SDK_INT < 31) {
                val mask = wifiManager.dhcpInfo.netmask
                // Same byte order as the IP above.
                netmask = String.format("%d.%d.%d.%d", mask and 0xff, mask shr 8 and 0xff,
                    mask shr 16 and 0xff, mask shr 24 and 0xff)
            } else {
                val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.getLinkProperties(connectivityManager.activeNetwork)?.linkAddresses?.let { linkAddresses ->
                    var mask = "255.255.255.255"
                    // The loop does not stop at a match, so the last matching link address decides
                    // the mask.
                    linkAddresses.forEach { linkAddress ->
                        if (linkAddress.address.hostAddress == ip) {
                            mask = toNetmaskString(linkAddress.prefixLength)
                        }
                    }
                    netmask = mask
                }
            }
            ip
        } catch (e: Exception) {
            // The request still succeeds and only logs the failure.
            FLog.e(TAG, "get local ip address failure", e)
            "0.0.0.0"
        }
        val result = apiOk(event).apply {
            put("localip", localIp)
            put("netmask", netmask)
        }
        callback.onSuccess(result)
    }

    /**
     * Turns a CIDR prefix into a dotted mask: -1 shl (32 - prefixLength) keeps the top
     * prefixLength bits set, so 24 gives 0xFFFFFF00.
     */
    private fun toNetmaskString(prefixLength: Int): String {
        // 创建一个子网掩码字节数组
        val netmask = IntArray(4)

        // 前缀长度对应的掩码位
        var maskBits = -1 shl (32 - prefixLength)

        // 从最低位开始填充 IP 地址的每一个 8 位段
        for (i in 0..3) {
            // Index 0 takes the lowest byte, which is why the return string reads the array
            // backwards, for example 0,255,255,255 becomes 255.255.255.0.
            netmask[i] = maskBits and 0xFF
            maskBits = maskBits shr 8
        }

        // 将子网掩码各部分转换为字符串
        return "${netmask[3]}.${netmask[2]}.${netmask[1]}.${netmask[0]}"
    }
}
