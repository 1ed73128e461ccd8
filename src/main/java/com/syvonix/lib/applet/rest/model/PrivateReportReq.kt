/*
 * Builds a signed private-report body. The uuid is set at construction, and only deviceId joins
 * timestamp and uuid in the signed parameters, so the record itself is not covered. The sign must
 * be made after construction, through generateSign or resetData.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.modules.report.model.PrivateReportRecord
import java.util.UUID

/** A private (APM) report: the recorded events with the app and device, signed for the store. */
class PrivateReportReq(
    val data: PrivateReportRecord,
    val exp: PrivateReportExp
) : SignedReq() {

    /**
     * A fresh uuid per report, so two reports made at the same second still differ in what is
     * signed.
     */
    init {
        uuid = UUID.randomUUID().toString()
    }

    override fun signParams(): List<String> = listOf("deviceId=${exp.deviceId}")

    /** A new uuid and time, signed again (before the report is sent again). */
    fun resetData(sdkSecret: String, cryptType: String?) {
        uuid = UUID.randomUUID().toString()
        timestamp = System.currentTimeMillis() / 1000
        // Signing comes last so the sign covers the uuid and timestamp just set. Signing before
        // them would leave a sign over the old values.
        generateSign(sdkSecret, cryptType)
    }
}

/** The device a private report comes from. */
class PrivateReportExp(val deviceId: String)
