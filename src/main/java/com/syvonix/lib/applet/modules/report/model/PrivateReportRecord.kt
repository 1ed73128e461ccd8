package com.syvonix.lib.applet.modules.report.model

/** What a private report carries: the host app, the device, the events, when, and the host's extras. */
data class PrivateReportRecord(
    val app_info: AppInfo,
    val device_info: DeviceInfo,
    // Declared as List<Any> so that Gson writes each event by its own class (all its fields), not as
    // the bare Event it would see through a parameterised element type.
    val events: List<Any>,
    val report_time: Long,
    val extend_info: Map<String, Any>
)

/** The host app of a report: name, package, version, the SDK key, the SDK version and fingerprint. */
data class AppInfo(
    val app_name: String,
    val package_name: String,
    val app_version: String,
    val sdk_key: String,
    val sdk_version: String,
    val fingerprint: String
)

/** The device of a report: id, system and its version, brand, model, screen size. */
data class DeviceInfo(
    val device_id: String,
    val os: String,
    val os_version: String,
    val brand: String,
    val model: String,
    val screen: String
)
