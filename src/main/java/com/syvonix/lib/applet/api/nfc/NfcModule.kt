/*
 * NfcModule connects the NFC calls that the host's script layer makes by event name to Android's
 * NFC adapter and to per-technology handlers. startNFCDiscovery turns on foreground dispatch, so
 * scanned tags come back to the host activity through onNewIntent. handleTagIntent then stores the
 * tag, reads any NDEF message, and sends onNFCDiscovered to the bridge. Later calls pick a
 * TechHandler through createTech and keep it in `tech`, and runWithTech only runs an operation
 * when both a tag and a handler are present. dispatchTechCall turns handler results into ICallback
 * replies, and the discovering flag is shared with onPause and onResume.
 */
package com.syvonix.lib.applet.api.nfc

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.util.Base64
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.nfc.codec.getTechNames
import com.syvonix.lib.applet.api.nfc.codec.hasNdefTech
import com.syvonix.lib.applet.api.nfc.codec.toJsonArray
import com.syvonix.lib.applet.api.nfc.codec.toJsonObject
import com.syvonix.lib.applet.api.nfc.tech.IsoDepTech
import com.syvonix.lib.applet.api.nfc.tech.MifareClassicTech
import com.syvonix.lib.applet.api.nfc.tech.MifareUltralightTech
import com.syvonix.lib.applet.api.nfc.tech.NdefTech
import com.syvonix.lib.applet.api.nfc.tech.NfcATech
import com.syvonix.lib.applet.api.nfc.tech.NfcBTech
import com.syvonix.lib.applet.api.nfc.tech.NfcFTech
import com.syvonix.lib.applet.api.nfc.tech.NfcVTech
import com.syvonix.lib.applet.api.nfc.tech.TechHandler
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * NFC 相关接口
 */
class NfcModule(private val host: Host) : BaseApi(host.activity) {

    /**
     * The adapter is looked up only on first use. getDefaultAdapter returns null on devices
     * without NFC, and checkNfcSupport and withNfcAdapter treat that null as "not supported".
     */
    private val nfcAdapterLazy = lazy { NfcAdapter.getDefaultAdapter(context) }
    private val nfcAdapter get() = nfcAdapterLazy.value

    /**
     * The intent targets the host activity's own class with SINGLE_TOP, so a dispatched tag
     * reaches the running activity through onNewIntent and does not start a new instance.
     */
    private val intentLazy = lazy {
        Intent(context, host.activity.javaClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
    private val intent get() = intentLazy.value

    private val pendingIntentLazy = lazy {
        // FLAG_MUTABLE lets the system attach the tag extras to this intent when it dispatches a
        // tag.
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE)
    }
    private val pendingIntent get() = pendingIntentLazy.value

    /**
     * Only startDiscovery and stopDiscovery change this flag. onPause and onResume read it to turn
     * dispatch off and back on around the activity lifecycle.
     */
    private var discovering = false
    /**
     * Holds the last tag handled by handleTagIntent. It is null until the first discovery and is
     * reset on every new tag intent.
     */
    private var tag: Tag? = null
    /**
     * Holds the current technology handler. It is cleared when a new tag intent arrives and after
     * a close succeeds.
     */
    private var tech: TechHandler<*>? = null

    // 以下处理器将各技术调用的结果写入返回的JSON
    private val atqaHandler: (JSONObject, ByteArray) -> Unit = { json, atqa ->
        json.put("atqa", Base64.encodeToString(atqa, Base64.NO_WRAP))
    }

    /**
     * The historical bytes go into the reply as Base64 under "histBytes".
     */
    private val historicalBytesHandler: (JSONObject, ByteArray) -> Unit = { json, bytes ->
        json.put("histBytes", Base64.encodeToString(bytes, Base64.NO_WRAP))
    }

    /**
     * The SAK Short is widened to Int so that the JSON value is a plain number.
     */
    private val sakHandler: (JSONObject, Short) -> Unit = { json, sak ->
        json.put("sak", sak.toInt())
    }

    private val maxTransceiveLengthHandler: (JSONObject, Int) -> Unit = { json, length ->
        json.put("length", length)
    }

    private val transceiveHandler: (JSONObject, ByteArray) -> Unit = { json, data ->
        json.put("data", Base64.encodeToString(data, Base64.NO_WRAP))
    }

    /**
     * 关闭前台应用监听
     */
    private fun disableForegroundDispatch() {
        // Does nothing when the device has no adapter.
        nfcAdapter?.disableForegroundDispatch(host.activity)
    }

    /**
     * 开始前台应用监听
     */
    private fun enableForegroundDispatch() {
        // With null filters and tech lists, every tag scanned while the activity is in the
        // foreground is dispatched to it.
        nfcAdapter?.enableForegroundDispatch(host.activity, pendingIntent, null, null)
    }

    /**
     * The connection state is reported through success or failure rather than as a value. Without
     * a tag or handler, runWithTech answers TAG_NOT_DISCOVERED or TECH_NOT_CONNECTED instead.
     */
    private fun checkTechConnected(callback: ICallback?) = runWithTech("isNFCTechConnected", callback) {
        if (it.connected()) {
            callback?.onSuccess(apiOk("isNFCTechConnected"))
        } else {
            callback?.onFail(apiFail("isNFCTechConnected"))
        }
    }

    /**
     * Checks only that an adapter exists, not that NFC is turned on.
     */
    private fun checkNfcSupport(callback: ICallback?) = if (nfcAdapter == null) {
        callback?.onFail(apiFail("isSupportNFC"))
    } else {
        callback?.onSuccess(apiOk("isSupportNFC"))
    }

    /**
     * Needs an adapter that is present and enabled. A second start without a stop answers
     * DISCOVERY_ALREADY_STARTED and leaves dispatch as it is.
     */
    private fun startDiscovery(callback: ICallback?) = withNfcAdapter(
        "startNFCDiscovery", callback
    ) {
        when {
            discovering -> callback?.onFail(
                NfcError.DISCOVERY_ALREADY_STARTED.toJson(context, "startNFCDiscovery")
            )
            else -> {
                enableForegroundDispatch()
                discovering = true
                callback?.onSuccess(NfcError.OK.toJson(context, "startNFCDiscovery"))
            }
        }
    }

    /**
     * Mirrors startDiscovery: stopping when not started answers DISCOVERY_NOT_STARTED.
     */
    private fun stopDiscovery(callback: ICallback?) = withNfcAdapter(
        "stopNFCDiscovery", callback
    ) {
        when {
            !discovering -> callback?.onFail(
                NfcError.DISCOVERY_NOT_STARTED.toJson(context, "stopNFCDiscovery")
            )
            else -> {
                disableForegroundDispatch()
                discovering = false
                callback?.onSuccess(NfcError.OK.toJson(context, "stopNFCDiscovery"))
            }
        }
    }

    /**
     * Routes each event name to its handler. Any Throwable thrown along the way becomes
     * UNKNOWN_ERROR, and an event name with no branch gets no callback at all.
     */
    @SuppressLint("MissingPermission")
    override fun invoke(event: String, params: JSONObject, callback: ICallback) {
        try {
            when (event) {
                "isSupportNFC" -> checkNfcSupport(callback)
                "startNFCDiscovery" -> startDiscovery(callback)
                "stopNFCDiscovery" -> stopDiscovery(callback)
                "NFCConnect" -> {
                    // optString returns "" for a missing key, so the emptiness check also covers a
                    // missing "tech".
                    val techName = params.optString("tech")
                    when {
                        techName.isNullOrEmpty() -> {
                            callback.onFail()
                        }
                        else -> {
                            // Only a handler with the same name that is still connected is
                            // refused. A same-name handler that has disconnected falls through and
                            // is rebuilt.
                            if (techName == tech?.name()) {
                                when {
                                    // 如果技术已连接，直接返回
                                    tech?.connected() == true -> {
                                        callback.onFail(NfcError.TECH_ALREADY_CONNECTED.toJson(context, event))
                                        return
                                    }
                                }
                            }
                            // 否则重新构造tech再连接
                            when (val tech = createTech(event, techName, callback)) {
                                null -> callback.onFail(NfcError.UNAVAILABLE_TECH.toJson(context, event))
                                else -> {
                                    // The new handler replaces the old one before connecting, so a
                                    // failed connect still leaves it stored.
                                    this.tech = tech
                                    connectTech(callback)
                                }
                            }
                        }
                    }
                }
                "NFCGetAtqa" -> getAtqa(callback)
                "NFCGetHistoricalBytes" -> getHistoricalBytes(callback)
                "NFCGetMaxTransceiveLength" -> {
                    val techName = params.optString("tech")
                    when {
                        techName.isNullOrEmpty() -> callback.onFail(NfcError.INVALID_TECH.toJson(context, event))
                        else -> {
                            // A handler for another tech is replaced with a new, unconnected one
                            // for the named tech. It is null if the tag lacks that tech.
                            if (techName != tech?.name()) tech = createTech(event, techName, callback)
                            // If createTech returned null, `tech` is now null and runWithTech
                            // answers TECH_NOT_CONNECTED.
                            getMaxTransceiveLength(callback)
                        }
                    }
                }
                "NFCGetSak" -> getSak(callback)
                "isNFCTechConnected" -> checkTechConnected(callback)
                "NFCClose" -> closeTech(callback)
                "NFCSetTimeout" -> {
                    val techName = params.optString("tech")
                    when {
                        techName.isNullOrEmpty() -> callback.onFail(NfcError.INVALID_TECH.toJson(context, event))
                        else -> {
                            if (techName != tech?.name()) tech = createTech(event, techName, callback)
                            // optInt yields 0 when "timeout" is missing or not a number.
                            val timeout = params.optInt("timeout")
                            setTimeout(timeout, callback)
                        }
                    }
                }
                "NFCTransceive" -> {
                    val techName = params.optString("tech")
                    when {
                        techName.isNullOrEmpty() -> callback.onFail(NfcError.INVALID_TECH.toJson(context, event))
                        else -> {
                            if (techName != tech?.name()) tech = createTech(event, techName, callback)
                            val data = params.optString("data")
                            when {
                                data.isNullOrEmpty() -> callback.onFail(NfcError.INVALID_PARAMETER.toJson(context, event))
                                else -> {
                                    // A malformed Base64 string makes decode throw
                                    // IllegalArgumentException, which the outer catch reports as
                                    // UNKNOWN_ERROR.
                                    val bytes = Base64.decode(data, Base64.NO_WRAP)
                                    transceive(bytes, callback)
                                }
                            }
                        }
                    }
                }
                "writeNdefMessage" -> {
                    // Three input forms are accepted, and only the first non-empty array is used,
                    // in the order uris, texts, records. For example, uris=[] and texts=["hi"]
                    // produce one text record.
                    val netArray = params.optJSONArray("uris")
                    val textArray = params.optJSONArray("texts")
                    val recordArray = params.optJSONArray("records")
                    when {
                        // Arrays that exist but are empty pass this check. In that case
                        // sourceArray is null, so records is null and the call answers
                        // PARSE_NDEF_MSG_FAILED.
                        netArray == null && textArray == null && recordArray == null -> {
                            callback.onFail(NfcError.INVALID_PARAMETER.toJson(context, event))
                        }
                        else -> {
                            val sourceArray = sequenceOf(
                                netArray, textArray, recordArray
                            ).firstOrNull { it != null && it.length() > 0 }
                            val records = when {
                                sourceArray == null -> null
                                // The reference comparison (===) identifies which of the three
                                // arrays was chosen.
                                sourceArray === netArray -> Array(sourceArray.length()) {
                                    NdefRecord.createUri(sourceArray.optString(it))
                                }
                                sourceArray === textArray -> Array(sourceArray.length()) {
                                    // A null language code makes createTextRecord use the default
                                    // locale's language.
                                    NdefRecord.createTextRecord(null, sourceArray.optString(it))
                                }
                                sourceArray === recordArray -> Array(sourceArray.length()) {
                                    // optJSONObject returns null for an element that is not an
                                    // object. The optString call below then throws, and the outer
                                    // catch reports UNKNOWN_ERROR.
                                    val recordObject = sourceArray.optJSONObject(it)
                                    val id = Base64.decode(recordObject.optString("id"), Base64.NO_WRAP)
                                    val type = Base64.decode(recordObject.optString("type"), Base64.NO_WRAP)
                                    val payload = Base64.decode(recordObject.optString("payload"), Base64.NO_WRAP)
                                    // The first constructor argument is the TNF. Every record
                                    // built here gets 1, the value of NdefRecord.TNF_WELL_KNOWN,
                                    // whatever its type bytes are.
                                    val ffff: Short = 1
                                    NdefRecord(ffff, type, id, payload)
                                }
                                else -> null
                            }
                            when (records) {
                                null -> callback.onFail(NfcError.PARSE_NDEF_MSG_FAILED.toJson(context, event))
                                else -> writeNdef(records, callback)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        } catch (t: Throwable) {
            // The stack trace is printed and also logged through FLog before the generic failure
            // is returned.
            t.printStackTrace()
            FLog.w(TAG, null, t)
            callback.onFail(NfcError.UNKNOWN_ERROR.toJson(context, event))
        }
    }

    /**
     * Only tag-discovery actions are handled. Clearing tag and tech first means a handler bound to
     * the previous tag is never reused. If the intent lacks a tag extra, both stay null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val action = intent?.action ?: return
        when (action) {
            NfcAdapter.ACTION_TAG_DISCOVERED,
            NfcAdapter.ACTION_TECH_DISCOVERED,
            NfcAdapter.ACTION_NDEF_DISCOVERED -> {
                tag = null
                tech = null
                handleTagIntent(intent)
            }
        }
    }

    /**
     * Foreground dispatch must be disabled while paused. The discovering flag stays set so that
     * onResume can re-enable dispatch.
     */
    override fun onPause() {
        super.onPause()
        when {
            // 如果搜索NFC中，关闭之
            discovering -> disableForegroundDispatch()
        }
    }

    /**
     * Restores dispatch only for a discovery that was started and not stopped.
     */
    override fun onResume() {
        super.onResume()
        when {
            // 如果搜索NFC中，打开NFC sensor
            discovering -> enableForegroundDispatch()
        }
    }

    /**
     * Passing no result handler makes a successful connect answer with the plain NfcError.OK JSON.
     */
    private fun connectTech(callback: ICallback?) = runWithTech("NFCConnect", callback) {
        it.connect(dispatchTechCall("NFCConnect", callback, null))
    }

    /**
     * If a tag exists but no handler was chosen, an NFC-A handler is created so that the ATQA can
     * be read without an explicit connect.
     */
    private fun getAtqa(callback: ICallback?) = run {
        // 已发现tag但tech未设置时，默认创建NfcA
        when {
            tag != null && tech == null -> tech = NfcATech.create(tag!!)
        }
        runWithTech("NFCGetAtqa", callback) {
            it.atqa(dispatchTechCall("NFCGetAtqa", callback, atqaHandler))
        }
    }

    /**
     * Unlike getAtqa and getSak, this makes no default handler and needs one already set.
     */
    private fun getHistoricalBytes(callback: ICallback?) = runWithTech("NFCGetHistoricalBytes", callback) {
        it.historicalBytes(dispatchTechCall("NFCGetHistoricalBytes", callback, historicalBytesHandler))
    }

    private fun getSak(callback: ICallback?) = run {
        // 已发现tag但tech未设置时，默认创建NfcA
        when {
            tag != null && tech == null -> tech = NfcATech.create(tag!!)
        }
        runWithTech("NFCGetSak", callback) {
            it.sak(dispatchTechCall("NFCGetSak", callback, sakHandler))
        }
    }

    private fun getMaxTransceiveLength(callback: ICallback?) = runWithTech("NFCGetMaxTransceiveLength", callback) {
        it.maxTransceiveLength(dispatchTechCall("NFCGetMaxTransceiveLength", callback, maxTransceiveLengthHandler))
    }

    /**
     * `tech` is cleared only in the success callback, so a failed close keeps the handler.
     */
    private fun closeTech(callback: ICallback?) = runWithTech("NFCClose", callback) {
        it.close(dispatchTechCall("NFCClose", callback) { _, _ ->
            tech = null
        })
    }

    private fun setTimeout(timeout: Int, callback: ICallback?) = runWithTech("NFCSetTimeout", callback) {
        it.setTimeout(timeout, dispatchTechCall("NFCSetTimeout", callback, null))
    }

    /**
     * The reply carries the response bytes as Base64 under "data".
     */
    private fun transceive(data: ByteArray, callback: ICallback?) = runWithTech("NFCTransceive", callback) {
        it.transceive(data, dispatchTechCall("NFCTransceive", callback, transceiveHandler))
    }

    /**
     * The records reach the current handler's writeNdef whichever technology it wraps.
     */
    private fun writeNdef(records: Array<NdefRecord>, callback: ICallback?) = runWithTech("writeNdefMessage", callback) {
        it.writeNdef(records, dispatchTechCall("writeNdefMessage", callback, null))
    }

    /**
     * The tag is checked before the handler, so with neither present the caller sees
     * TAG_NOT_DISCOVERED. Being inline, the block runs in the caller's scope.
     */
    private inline fun runWithTech(name: String, callback: ICallback?, block: (TechHandler<*>) -> Unit) = Unit.run {
        when (tag) {
            null -> callback?.onFail(NfcError.TAG_NOT_DISCOVERED.toJson(context, name))
            else -> when (val t = tech) {
                null -> callback?.onFail(NfcError.TECH_NOT_CONNECTED.toJson(context, name))
                else -> block(t)
            }
        }
    }

    /**
     * A missing adapter gives NOT_SUPPORTED, and an adapter that is turned off gives IS_OFF.
     */
    private inline fun withNfcAdapter(name: String, callback: ICallback?, block: (NfcAdapter) -> Unit) = Unit.run {
        when (val adapter = nfcAdapter) {
            null -> callback?.onFail(NfcError.NOT_SUPPORTED.toJson(context, name))
            else -> when {
                !adapter.isEnabled -> callback?.onFail(NfcError.IS_OFF.toJson(context, name))
                else -> block(adapter)
            }
        }
    }

    /**
     * Returns a new handler or null, and on null it has already reported why: TAG_NOT_DISCOVERED
     * with no tag, UNAVAILABLE_TECH when the tag lacks the named tech, and INVALID_TECH when the
     * name has no branch. The `.let { null }` calls discard the callback's result so the
     * expression yields null.
     */
    private fun createTech(name: String, techName: String, callback: ICallback?) = when (val t = tag) {
        null -> callback?.onFail(NfcError.TAG_NOT_DISCOVERED.toJson(context, name)).let { null }
        else -> when {
            // The name must match the tag's getTechNames entries exactly, for example "NFC-A".
            t.getTechNames().contains(techName) -> when (techName) {
                "ISO-DEP" -> IsoDepTech.create(t)
                "MIFARE Classic" -> MifareClassicTech.create(t)
                "MIFARE Ultralight" -> MifareUltralightTech.create(t)
                "NDEF" -> NdefTech.create(t)
                "NFC-A" -> NfcATech.create(t)
                "NFC-B" -> NfcBTech.create(t)
                "NFC-F" -> NfcFTech.create(t)
                "NFC-V" -> NfcVTech.create(t)
                else -> null
            }.also {
                when (it) {
                    null -> callback?.onFail(NfcError.INVALID_TECH.toJson(context, name))
                }
            }
            else -> callback?.onFail(NfcError.UNAVAILABLE_TECH.toJson(context, name)).let { null }
        }
    }

    /**
     * Adapts TechHandler.Callback to ICallback. Without onResult, a success sends the plain OK
     * JSON. Otherwise apiOk is filled by onResult, for example adding "length".
     */
    private fun <T> dispatchTechCall(
        apiName: String,
        callback: ICallback?,
        onResult: ((JSONObject, T) -> Unit)?
    ) = object : TechHandler.Callback<T> {
        override fun onSuccess(data: T) {
            when (onResult) {
                null -> callback?.onSuccess(NfcError.OK.toJson(context, apiName))
                else -> {
                    val json = apiOk(apiName)
                    onResult(json, data)
                    callback?.onSuccess(json)
                }
            }
        }

        // errMsg joins the localized text of the NfcError with the handler's detail, as
        // "<text>:<detail>".
        override fun onFail(error: NfcError, message: String) {
            callback?.onFail(
                apiFail(apiName)
                    .put("errno", error.errno)
                    .put("errMsg", context.getString(error.messageRes) + ":" + message)
            )
        }
    }

    /**
     * 处理nfc intent
     */
    @Synchronized
    private fun handleTagIntent(intent: Intent) {
        // An intent without EXTRA_TAG is ignored, and `tag` keeps the null set by onNewIntent.
        when (val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)) {
            null -> Unit
            else -> {
                // The discovery event starts from the tag's own JSON, and NDEF messages are added
                // to it when they can be read.
                val json = tag.toJsonObject()
                when {
                    // 如果支持NDEF
                    tag.hasNdefTech() -> {
                        // Ndef.get gives null for a tag without NDEF. connect performs tag I/O, so
                        // failures are only logged, and the event is still sent without
                        // "messages". close runs in finally either way.
                        Ndef.get(tag)?.also { ndef ->
                            try {
                                ndef.connect()
                                ndef.ndefMessage?.also { message ->
                                    json.put("messages", JSONArray().put(message.toJsonArray()))
                                }
                            } catch (t: Throwable) {
                                t.printStackTrace()
                                FLog.w(TAG, null, t)
                            } finally {
                                ndef.close()
                            }
                        }
                    }
                }
                // The tag is assigned only after the event is sent, so calls made before this
                // point still see no tag.
                host.sendToServiceJSBridge("onNFCDiscovered", json.toString(), 0)
                this.tag = tag
            }
        }
    }

    /**
     * The technology names are listed next to the event names. invoke has no branch for them, so
     * calling one falls to the empty else.
     */
    override fun apis() = arrayOf(
        "ISO-DEP",
        "MIFARE Classic",
        "MIFARE Ultralight",
        "NDEF",
        "NFC-A",
        "NFC-B",
        "NFC-F",
        "NFC-V",
        "isSupportNFC",
        "startNFCDiscovery",
        "stopNFCDiscovery",
        "NFCConnect",
        "NFCClose",
        "NFCGetHistoricalBytes",
        "NFCGetAtqa",
        "NFCGetMaxTransceiveLength",
        "NFCGetSak",
        "isNFCTechConnected",
        "NFCSetTimeout",
        "NFCTransceive",
        "writeNdefMessage"
    )

    companion object {
        // Log tag used by the FLog warnings in this class.
        private const val TAG = "NfcModule"
    }

}
