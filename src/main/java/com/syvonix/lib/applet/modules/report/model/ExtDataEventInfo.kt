/*
 * Builds and carries the extra attributes attached to reported analytics events: a hashed user id,
 * the page and referrer, network type, duration, scene, share depth and clicked element. The
 * companion's factories fill the shared fields (distinct id and network label) through the same
 * helpers and leave unrelated fields null, depending on the event kind: page events, share events
 * or element clicks. Instances cross process boundaries as Parcelables, so the parcel constructor
 * must read fields in exactly the order writeToParcel writes them. toJson serializes an instance
 * with a lazily created shared Gson, whose JSON keys are the snake_case property names.
 */
package com.syvonix.lib.applet.modules.report.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.ext.toUrl
import com.syvonix.lib.applet.modules.ext.toUrlPath
import com.syvonix.lib.applet.utils.MD5Utils
import com.google.gson.Gson

/**
 * distinct_id and network_type are non-null; every other field is optional, and which ones are set
 * depends on the factory that built the instance.
 */
data class ExtDataEventInfo(
    val distinct_id: String,

    //来源页面及其标题
    val referrer: String?,
    val referrer_title: String?,

    //当前页面的标题、路径
    val title: String?,
    val url: String?,
    val url_path: String?,

    //网络类型：2G/3G/4G/5G、WiFi，其他为空串
    val network_type: String,

    //事件时长
    val event_duration: Float?,

    //上一次的scene与当前的scene
    val latest_scene: String?,
    val scene: String?,

    //转发层级次数和转发分类
    val share_depth: Int?,
    val share_method: String?,

    //点击元素的id、name、content、type
    val element_id: String?,
    val element_name: String?,
    val element_content: String?,
    val element_type: String?
) : Parcelable {
    /**
     * Gson reflects over the backing fields, so renaming a property changes the reported JSON key;
     * null fields are left out because a default Gson does not serialize nulls.
     */
    fun toJson(): String = extGSon.toJson(this)

    companion object {
        // Created on first use and shared by every instance, since a Gson instance can be reused
        // across calls.
        internal val extGSon: Gson by lazy { Gson() }

        // @JvmField exposes CREATOR as a static field, which the Android parcel framework looks up
        // by name.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtDataEventInfo> {
            override fun createFromParcel(parcel: Parcel): ExtDataEventInfo {
                return ExtDataEventInfo(parcel)
            }

            override fun newArray(size: Int): Array<ExtDataEventInfo?> {
                return arrayOfNulls(size)
            }
        }

        // Inside the applet process the current applet activity is used; elsewhere the host
        // application held by FinAppClient is used.
        private fun getContext(): Context? {
            return if (FinAppEnv.isAppletProcess()) {
                FinAppEnv.getAppletActivity()
            } else {
                FinAppClient.application
            }
        }

        // An explicit context wins, otherwise getContext supplies one. If there is no context,
        // NetworkUtils returns null, or the type is unrecognised, the label stays empty; for
        // example "4g" becomes "4G", while "ethernet" becomes "".
        private fun getNetTypeByContext(context: Context?): String {
            var netType = ""
            val ctx = context ?: getContext()
            if (ctx != null) {
                NetworkUtils.getNetworkType(ctx)?.let {
                    netType = when (it) {
                        "wifi" -> "WiFi"
                        "2g" -> "2G"
                        "3g" -> "3G"
                        "4g" -> "4G"
                        "5g" -> "5G"
                        else -> ""
                    }
                }
            }
            return netType
        }

        // The user id comes from the applet-side config inside the applet process and from the
        // client config elsewhere. A missing or empty id yields "" rather than a hash, so the raw
        // id is only ever reported as its MD5 string.
        private fun getDistinctId(): String {
            val id = if (FinAppEnv.isAppletProcess())
                FinAppEnv.getFinAppConfig().userId
            else
                FinAppClient.getFinAppConfig()?.userId
            return if (id.isNullOrEmpty()) "" else MD5Utils.getMD5String(id)
        }

        // Used when no page is known, so the referrer, title and url fields are all null.
        private fun empty(
            context: Context? = null,
            eventDuration: Float? = null,
            scene: String? = null,
            shareDepth: Int? = null
        ): ExtDataEventInfo {
            return create(context, null, null, null, null, null, eventDuration, scene, shareDepth)
        }

        // Shared builder for page-level events; latest_scene, share_method and the element fields
        // are always null here.
        private fun create(
            context: Context?,
            referrer: String?,
            referrerTitle: String?,
            title: String?,
            url: String?,
            urlPath: String?,
            eventDuration: Float?,
            scene: String?,
            shareDepth: Int?
        ): ExtDataEventInfo {
            return ExtDataEventInfo(
                distinct_id = getDistinctId(),
                referrer = referrer,
                referrer_title = referrerTitle,
                title = title,
                url = url,
                url_path = urlPath,
                network_type = getNetTypeByContext(context),
                event_duration = eventDuration,
                latest_scene = null,
                scene = scene,
                share_depth = shareDepth,
                share_method = null,
                element_id = null,
                element_name = null,
                element_content = null,
                element_type = null
            )
        }

        fun createExtInfo(
            context: Context? = null,
            pageCore: PageCore? = null,
            duration: Float? = null,
            scene: String? = null,
            shareDepth: Int? = null
        ): ExtDataEventInfo {
            // When a page is given, pageCore.context supplies the network type and the context
            // argument is ignored.
            return if (pageCore == null) {
                empty(context, duration, scene, shareDepth)
            } else {
                pageCore.page.let {
                    val refer = it.referrer
                    create(
                        pageCore.context,
                        refer?.getPath().toUrl(),
                        refer?.getTitle(),
                        it.getPageTitle(pageCore.path),
                        pageCore.path.toUrl(),
                        pageCore.path.toUrl().toUrlPath(),
                        duration,
                        scene,
                        shareDepth
                    )
                }
            }
        }

        // latest_scene is an empty string rather than null, so it appears in the toJson output
        // while the null page fields do not; share_method is a fixed literal label.
        fun createExtShareInfo(
            context: Context,
            scene: String,
            shareDepth: Int
        ): ExtDataEventInfo {
            return ExtDataEventInfo(
                distinct_id = getDistinctId(),
                referrer = null,
                referrer_title = null,
                title = null,
                url = null,
                url_path = null,
                network_type = getNetTypeByContext(context),
                event_duration = null,
                latest_scene = "",
                scene = scene,
                share_depth = shareDepth,
                share_method = "转发消息卡片",
                element_id = null,
                element_name = null,
                element_content = null,
                element_type = null
            )
        }

        // Click events carry both scenes and the four element attributes; the page, duration and
        // share fields stay null.
        fun createExtElementClickInfo(
            context: Context,
            latestScene: String,
            scene: String,
            elementId: String,
            elementName: String,
            elementContent: String,
            elementType: String
        ): ExtDataEventInfo {
            return ExtDataEventInfo(
                distinct_id = getDistinctId(),
                referrer = null,
                referrer_title = null,
                title = null,
                url = null,
                url_path = null,
                network_type = getNetTypeByContext(context),
                event_duration = null,
                latest_scene = latestScene,
                scene = scene,
                share_depth = null,
                share_method = null,
                element_id = elementId,
                element_name = elementName,
                element_content = elementContent,
                element_type = elementType
            )
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them. distinct_id and network_type use
     * !! because the factories never give them null. The nullable numbers come back through
     * readValue, which returns null wherever writeValue stored a null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Strings go through writeString, which accepts null, while the Float and Int use writeValue
     * so that a null can round-trip. A new field must take the same position here and in the
     * parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(distinct_id)
        parcel.writeString(referrer)
        parcel.writeString(referrer_title)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(url_path)
        parcel.writeString(network_type)
        parcel.writeValue(event_duration)
        parcel.writeString(latest_scene)
        parcel.writeString(scene)
        parcel.writeValue(share_depth)
        parcel.writeString(share_method)
        parcel.writeString(element_id)
        parcel.writeString(element_name)
        parcel.writeString(element_content)
        parcel.writeString(element_type)
    }

    /**
     * The parcel holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
}
