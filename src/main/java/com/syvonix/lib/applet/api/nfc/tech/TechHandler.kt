/*
 * Wraps Android NFC tag technologies behind one callback-based interface. The base class owns the
 * open technology object and supplies connect, close, connection state and the mini-program name.
 * Every optional operation fails with FUNCTION_NOT_SUPPORTED by default. Each subclass overrides
 * only the operations its technology offers and runs them through io, so exceptions become
 * NfcError results. Each subclass's create returns null when the tag lacks that technology.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.nfc.tech.TagTechnology
import com.syvonix.lib.applet.api.nfc.NfcError
import java.io.IOException

/**
 * One NFC tag technology opened for the mini-program. Each call answers through a [Callback];
 * an operation the technology lacks fails with FUNCTION_NOT_SUPPORTED, an I/O error with IO_FAILED.
 */
abstract class TechHandler<T : TagTechnology>(protected val tech: T) {

    /**
     * Results come back through these methods rather than return values; D is the operation's data
     * type, or Unit where there is none.
     */
    interface Callback<D> {
        fun onSuccess(data: D)

        fun onFail(error: NfcError, message: String)
    }

    companion object {
        /** Android class name of a technology -> the name the mini-program uses. */
        val techNameMap: Map<String, String> = mapOf(
            IsoDep::class.java.name to "ISO-DEP",
            MifareClassic::class.java.name to "MIFARE Classic",
            MifareUltralight::class.java.name to "MIFARE Ultralight",
            Ndef::class.java.name to "NDEF",
            NfcA::class.java.name to "NFC-A",
            NfcB::class.java.name to "NFC-B",
            NfcF::class.java.name to "NFC-F",
            NfcV::class.java.name to "NFC-V"
        )
    }

    /**
     * block runs and its value goes to onSuccess. An IOException, including a lost tag, becomes
     * IO_FAILED, and any RuntimeException becomes UNKNOWN_ERROR, with a null message sent as an
     * empty string. Other throwables are not caught here.
     */
    protected inline fun <D> io(callback: Callback<D>, block: () -> D) {
        try {
            callback.onSuccess(block())
        } catch (e: IOException) {
            callback.onFail(NfcError.IO_FAILED, e.message ?: "")
        } catch (e: RuntimeException) {
            callback.onFail(NfcError.UNKNOWN_ERROR, e.message ?: "")
        }
    }

    protected fun <D> unsupported(callback: Callback<D>) {
        // The message is the technology's simple class name: setTimeout on an NfcB handler fails
        // with FUNCTION_NOT_SUPPORTED and "NfcB".
        callback.onFail(NfcError.FUNCTION_NOT_SUPPORTED, tech.javaClass.simpleName)
    }

    fun connect(callback: Callback<Unit>) {
        try {
            // An already connected technology is not reconnected, so repeated connect calls
            // succeed. Only IOException is caught here, and it is reported as CONNECT_FAILED.
            if (!tech.isConnected) tech.connect()
            callback.onSuccess(Unit)
        } catch (e: IOException) {
            callback.onFail(NfcError.CONNECT_FAILED, e.message ?: "")
        }
    }

    /**
     * close goes through io, so a failure while closing is reported as IO_FAILED.
     */
    fun close(callback: Callback<Unit>) = io(callback) { tech.close() }

    fun connected(): Boolean = tech.isConnected

    /** The name the mini-program uses for this technology ("NFC-A", ...). */
    fun name(): String? = techNameMap[tech.javaClass.name]

    /**
     * These defaults fail through unsupported, and subclasses override the ones their technology
     * supports.
     */
    open fun atqa(callback: Callback<ByteArray>) = unsupported(callback)

    open fun sak(callback: Callback<Short>) = unsupported(callback)

    open fun historicalBytes(callback: Callback<ByteArray>) = unsupported(callback)

    open fun maxTransceiveLength(callback: Callback<Int>) = unsupported(callback)

    open fun setTimeout(timeout: Int, callback: Callback<Unit>) = unsupported(callback)

    open fun transceive(data: ByteArray, callback: Callback<ByteArray>) = unsupported(callback)

    open fun writeNdef(records: Array<NdefRecord>, callback: Callback<Unit>) = unsupported(callback)
}

class IsoDepTech(tech: IsoDep) : TechHandler<IsoDep>(tech) {
    companion object {
        /**
         * IsoDep.get returns null for a tag without that technology, so create yields null instead
         * of a handler, and every subclass's create works the same way.
         */
        fun create(tag: android.nfc.Tag) = IsoDep.get(tag)?.let { IsoDepTech(it) }
    }

    /**
     * historicalBytes is set for NfcA-based cards and hiLayerResponse for NfcB-based ones; with
     * neither, an empty array is returned.
     */
    override fun historicalBytes(callback: Callback<ByteArray>) = io(callback) { tech.historicalBytes ?: tech.hiLayerResponse ?: ByteArray(0) }
    override fun maxTransceiveLength(callback: Callback<Int>) = io(callback) { tech.maxTransceiveLength }
    override fun setTimeout(timeout: Int, callback: Callback<Unit>) = io(callback) { tech.timeout = timeout }
    override fun transceive(data: ByteArray, callback: Callback<ByteArray>) = io(callback) { tech.transceive(data) }
}

class MifareClassicTech(tech: MifareClassic) : TechHandler<MifareClassic>(tech) {
    companion object {
        fun create(tag: android.nfc.Tag) = MifareClassic.get(tag)?.let { MifareClassicTech(it) }
    }

    override fun maxTransceiveLength(callback: Callback<Int>) = io(callback) { tech.maxTransceiveLength }
    override fun setTimeout(timeout: Int, callback: Callback<Unit>) = io(callback) { tech.timeout = timeout }
    override fun transceive(data: ByteArray, callback: Callback<ByteArray>) = io(callback) { tech.transceive(data) }
}

class MifareUltralightTech(tech: MifareUltralight) : TechHandler<MifareUltralight>(tech) {
    companion object {
        fun create(tag: android.nfc.Tag) = MifareUltralight.get(tag)?.let { MifareUltralightTech(it) }
    }

    override fun maxTransceiveLength(callback: Callback<Int>) = io(callback) { tech.maxTransceiveLength }
    override fun setTimeout(timeout: Int, callback: Callback<Unit>) = io(callback) { tech.timeout = timeout }
    override fun transceive(data: ByteArray, callback: Callback<ByteArray>) = io(callback) { tech.transceive(data) }
}

class NdefTech(tech: Ndef) : TechHandler<Ndef>(tech) {
    companion object {
        fun create(tag: android.nfc.Tag) = Ndef.get(tag)?.let { NdefTech(it) }
    }

    /**
     * The records are wrapped in one NdefMessage inside io. NdefMessage rejects an empty array
     * with IllegalArgumentException, so that case is reported as UNKNOWN_ERROR.
     */
    override fun writeNdef(records: Array<NdefRecord>, callback: Callback<Unit>) = io(callback) {
        tech.writeNdefMessage(NdefMessage(records))
    }
}

class NfcATech(tech: NfcA) : TechHandler<NfcA>(tech) {
    companion object {
        fun create(tag: android.nfc.Tag) = NfcA.get(tag)?.let { NfcATech(it) }
    }

    /**
     * Only NfcA overrides atqa and sak; on other handlers they fail as unsupported.
     */
    override fun atqa(callback: Callback<ByteArray>) = io(callback) { tech.atqa }
    override fun sak(callback: Callback<Short>) = io(callback) { tech.sak }
    override fun maxTransceiveLength(callback: Callback<Int>) = io(callback) { tech.maxTransceiveLength }
    override fun setTimeout(timeout: Int, callback: Callback<Unit>) = io(callback) { tech.timeout = timeout }
    override fun transceive(data: ByteArray, callback: Callback<ByteArray>) = io(callback) { tech.transceive(data) }
}

class NfcBTech(tech: NfcB) : TechHandler<NfcB>(tech) {
    companion object {
        fun create(tag: android.nfc.Tag) = NfcB.get(tag)?.let { NfcBTech(it) }
    }

    /**
     * NfcB keeps the default setTimeout, so a timeout request fails as unsupported, and NfcV below
     * does the same.
     */
    override fun maxTransceiveLength(callback: Callback<Int>) = io(callback) { tech.maxTransceiveLength }
    override fun transceive(data: ByteArray, callback: Callback<ByteArray>) = io(callback) { tech.transceive(data) }
}

class NfcFTech(tech: NfcF) : TechHandler<NfcF>(tech) {
    companion object {
        fun create(tag: android.nfc.Tag) = NfcF.get(tag)?.let { NfcFTech(it) }
    }

    override fun maxTransceiveLength(callback: Callback<Int>) = io(callback) { tech.maxTransceiveLength }
    override fun setTimeout(timeout: Int, callback: Callback<Unit>) = io(callback) { tech.timeout = timeout }
    override fun transceive(data: ByteArray, callback: Callback<ByteArray>) = io(callback) { tech.transceive(data) }
}

class NfcVTech(tech: NfcV) : TechHandler<NfcV>(tech) {
    companion object {
        fun create(tag: android.nfc.Tag) = NfcV.get(tag)?.let { NfcVTech(it) }
    }

    override fun maxTransceiveLength(callback: Callback<Int>) = io(callback) { tech.maxTransceiveLength }
    override fun transceive(data: ByteArray, callback: Callback<ByteArray>) = io(callback) { tech.transceive(data) }
}
