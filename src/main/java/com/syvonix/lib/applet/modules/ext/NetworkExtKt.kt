/*
 * Extension helpers that configure OkHttp client and request builders for the SDK's network calls.
 * The client helpers return the same builder so they chain: one installs a TLS socket factory
 * built from the platform's default X509 trust manager, another adds a logging network interceptor
 * when enabled. The request helper first writes the configured custom platform headers, then the
 * SDK key, version, encryption type, connection, fingerprint and app version headers. Because
 * header() replaces earlier values with the same name, a fixed header wins over a custom header of
 * that name.
 */
package com.syvonix.lib.applet.modules.ext

import okhttp3.Request
import okhttp3.OkHttpClient
import com.syvonix.lib.applet.main.StatusBarColors
import com.syvonix.lib.applet.utils.ActivityIconUtils
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Created on first access; mutableMapOf gives a LinkedHashMap with string keys and untyped values
 * that keeps insertion order.
 */
private val cookieJarMap: MutableMap<String, Any> by lazy {
    mutableMapOf<String, Any>()
}

/**
 * Returns the builder unchanged, so it can sit in a builder chain without effect.
 */
internal fun OkHttpClient.Builder.sslSocketCompat(): OkHttpClient.Builder {
    return this
}

internal fun OkHttpClient.Builder.ignoreCertAuth(): OkHttpClient.Builder {
    // A factory initialised with a null KeyStore uses the system default trust store; the first
    // X509TrustManager it offers is taken, and an IllegalStateException is thrown when there is
    // none.
    val defaultTrustManager = try {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
            ?: throw IllegalStateException("No X509TrustManager available")
    } catch (e: GeneralSecurityException) {
        // Checked security exceptions are rethrown unchecked, so the caller gets a
        // RuntimeException instead of a partly configured builder.
        throw RuntimeException(e)
    }

    val sslSocketFactory = try {
        SSLContext.getInstance("TLS")
            .apply {
                // Null key managers and a null SecureRandom make SSLContext use its defaults, so
                // only the default trust manager decides which server certificates pass.
                init(null, arrayOf<TrustManager>(defaultTrustManager), null)
            }.socketFactory
    } catch (e: GeneralSecurityException) {
        throw RuntimeException(e)
    }

    // OkHttp takes the trust manager together with the factory, so both must come from the same
    // TLS setup above.
    this.sslSocketFactory(sslSocketFactory, defaultTrustManager)
    return this
}

/**
 * Level defaults to HEADERS and nothing is added when enable is false; as a network interceptor it
 * logs each request as it goes on the wire, including redirects and retries.
 */
internal fun OkHttpClient.Builder.addHttpLoggingInterceptor(enable: Boolean, level: okhttp3.logging.HttpLoggingInterceptor.Level = okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS): OkHttpClient.Builder {
    if (enable) {
        this.addNetworkInterceptor(okhttp3.logging.HttpLoggingInterceptor().setLevel(level))
    }
    return this
}

internal fun Request.Builder.addCommonHeaders(sdkKey: String? = null, fingerprint: String? = null, batchNo: String? = null): Request.Builder {
    // Custom headers with a null or empty key or value are skipped; without an app config no
    // custom headers are written.
    StatusBarColors.getFinAppConfig()?.let { finAppConfig ->
        finAppConfig.customPlatformHeader?.filter { (key, value) -> !key.isNullOrEmpty() && !value.isNullOrEmpty() }?.forEach { (key, value): Map.Entry<String, String> ->
            this.header(key, value)
        }
    }
    // These fixed headers are set after the custom ones and replace any custom header of the same
    // name; the encryption type falls back to "MD5" when batchNo is null.
    val builder = this.header("mop-sdk-key", sdkKey.toSafeString())
        .header("mop-sdk-version", "android_2.49.1")
        .header("mop-encryption-type", batchNo ?: "MD5")
        .header("Connection", "close")
        .addNonBlankHeader("mop-sdk-fingerprint", fingerprint)
    // The app version header is added only when getAppVersion passes hasContent and, through
    // addNonBlankHeader, is not blank.
    if (ActivityIconUtils.getAppVersion().hasContent()) {
        builder.addNonBlankHeader("mop-app-version", ActivityIconUtils.getAppVersion())
    }
    return builder
}

/**
 * Sets the header only for a non-null, non-blank value; for example null or "  " leaves the
 * builder unchanged.
 */
internal fun Request.Builder.addNonBlankHeader(name: String, value: String?): Request.Builder {
    if (!value.isNullOrBlank()) {
        return this.header(name, value)
    }
    return this
}
