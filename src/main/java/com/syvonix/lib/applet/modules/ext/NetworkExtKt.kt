package com.syvonix.lib.applet.modules.ext

import com.syvonix.lib.applet.f.c.a0
import com.syvonix.lib.applet.f.c.x
import com.syvonix.lib.applet.main.StatusBarColors
import com.syvonix.lib.applet.utils.ActivityIconUtils
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Shared lazily created map keyed by string; values are untyped.
 */
private val cookieJarMap: MutableMap<String, Any> by lazy {
    mutableMapOf<String, Any>()
}

/**
 * Returns the builder unchanged, so callers can chain it without any effect on the client.
 */
internal fun x.b.sslSocketCompat(): x.b {
    return this
}

/**
 * Despite the name, this installs the platform's default X509 trust manager, which validates
 * certificates against the system trust store.
 */
internal fun x.b.ignoreCertAuth(): x.b {
    val defaultTrustManager = try {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system default trust anchors.
        factory.init(null as KeyStore?)
        // Only an X509TrustManager can be handed to the builder together with the socket factory,
        // so other manager types are skipped.
        factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
            ?: throw IllegalStateException("No X509TrustManager available")
    } catch (e: GeneralSecurityException) {
        // Checked security failures are rethrown unchecked, so building the client fails instead
        // of continuing without TLS setup.
        throw RuntimeException(e)
    }

    val sslSocketFactory = try {
        SSLContext.getInstance("TLS")
            .apply {
                // The context and the builder use the same trust manager instance, so both apply
                // the same certificate checks.
                init(null, arrayOf<TrustManager>(defaultTrustManager), null)
            }.socketFactory
    } catch (e: GeneralSecurityException) {
        throw RuntimeException(e)
    }

    this.a(sslSocketFactory, defaultTrustManager)
    return this
}

internal fun x.b.addHttpLoggingInterceptor(enable: Boolean, level: com.syvonix.lib.applet.f.c.j0.a.a = com.syvonix.lib.applet.f.c.j0.a.a.HEADERS): x.b {
    if (enable) {
        // The interceptor is added only when enabled; the level defaults to HEADERS.
        this.b(com.syvonix.lib.applet.f.c.j0.a().a(level))
    }
    return this
}

internal fun a0.a.addCommonHeaders(sdkKey: String? = null, fingerprint: String? = null, batchNo: String? = null): a0.a {
    // Custom platform headers go first, and entries with a null or empty key or value are dropped.
    StatusBarColors.getFinAppConfig()?.let { finAppConfig ->
        finAppConfig.customPlatformHeader?.filter { (key, value) -> !key.isNullOrEmpty() && !value.isNullOrEmpty() }?.forEach { (key, value): Map.Entry<String, String> ->
            this.a(key, value)
        }
    }
    // A null sdkKey becomes the safe string form instead of failing. When batchNo is null, the
    // encryption type falls back to "MD5".
    val builder = this.a("mop-sdk-key", sdkKey.toSafeString())
        .a("mop-sdk-version", "android_2.49.1")
        .a("mop-encryption-type", batchNo ?: "MD5")
        .a("Connection", "close")
        .addNonBlankHeader("mop-sdk-fingerprint", fingerprint)
    // The app version header is added only when the version has content.
    if (ActivityIconUtils.getAppVersion().hasContent()) {
        builder.addNonBlankHeader("mop-app-version", ActivityIconUtils.getAppVersion())
    }
    return builder
}

internal fun a0.a.addNonBlankHeader(name: String, value: String?): a0.a {
    // Null, empty and whitespace-only values add no header.
    if (!value.isNullOrBlank()) {
        return this.a(name, value)
    }
    return this
}
