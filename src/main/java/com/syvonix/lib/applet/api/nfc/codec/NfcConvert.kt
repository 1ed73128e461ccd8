/*
 * Extension functions that turn an Android NFC Tag and its NdefMessage into org.json objects, with
 * every byte array Base64-encoded without line wraps. toJsonObject builds its "techs" array
 * through getTechNames, which renames each raw technology class name via TechHandler.techNameMap,
 * while hasNdefTech checks the raw techList directly.
 */
package com.syvonix.lib.applet.api.nfc.codec

import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.util.Base64
import com.syvonix.lib.applet.api.nfc.tech.TechHandler
import org.json.JSONArray
import org.json.JSONObject

fun Tag.hasNdefTech(): Boolean {
    return techList.contains(Ndef::class.java.name)
}

fun Tag.toJsonObject(): JSONObject {
    return JSONObject().apply {
        val techsArray = JSONArray()
        getTechNames().forEach {
            techsArray.put(it)
        }
        put("id", Base64.encodeToString(id, Base64.NO_WRAP))
        put("techs", techsArray)
    }
}

fun Tag.getTechNames(): Array<String> {
    val techNames = mutableListOf<String>()
    for (tech in techList) {
        val techName = TechHandler.techNameMap[tech]
        // Technologies missing from the map or mapped to an empty name are skipped, so the result
        // can be shorter than techList or empty.
        if (!techName.isNullOrEmpty()) {
            techNames.add(techName)
        }
    }
    return techNames.toTypedArray()
}

fun NdefMessage.toJsonArray(): JSONArray {
    val jsonArray = JSONArray()
    for (record in records) {
        val jsonObject = JSONObject()
        jsonObject.put("id", Base64.encodeToString(record.id, Base64.NO_WRAP))
        jsonObject.put("type", Base64.encodeToString(record.type, Base64.NO_WRAP))
        jsonObject.put("payload", Base64.encodeToString(record.payload, Base64.NO_WRAP))
        // The TNF stays a plain integer, unlike the Base64 fields above.
        jsonObject.put("tnf", record.tnf)
        jsonArray.put(jsonObject)
    }
    return jsonArray
}
