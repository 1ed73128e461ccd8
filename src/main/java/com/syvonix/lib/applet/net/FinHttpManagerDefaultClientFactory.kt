/*
 * Configures an OkHttpClient builder and returns the built client. The builder gets three fixed
 * 100-second settings, a BODY-level HttpLoggingInterceptor only in debug mode, the sslSocketCompat
 * extension, and, when the current applet activity is a FinAppHomeActivity, a DomainCertVerifier
 * built from that activity's config.
 */
package com.syvonix.lib.applet.net

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.sslSocketCompat
import com.syvonix.lib.applet.network.DomainCertVerifier
import java.util.concurrent.TimeUnit

/**
 * Builds a new client on each call; nothing is cached here.
 */
internal object FinHttpManagerDefaultClientFactory : () -> OkHttpClient {
    /**
     * Debug mode and the current activity are read at the moment of the call, so a later change
     * only affects clients built after it.
     */
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .a(100, TimeUnit.SECONDS)
            .c(100, TimeUnit.SECONDS)
            .d(100, TimeUnit.SECONDS)

        // Defaults to false so that a missing context, a missing config or an exception while
        // reading it all leave body logging off.
        var debug = false
        try {
            FinAppEnv.finContext?.finAppConfig?.let {
                debug = it.isDebugMode
            }
        } catch (e: Exception) {
            // logging stays off when the config can't be read
        }
        if (debug) {
            // Logs at BODY level, so full request and response bodies are written, and only in
            // debug mode.
            builder.a(
                HttpLoggingInterceptor().setLevel(
                    HttpLoggingInterceptor.Level.BODY
                )
            )
        }

        builder.sslSocketCompat()

        (FinAppEnv.appletActivity as? FinAppHomeActivity)
            ?.let {
                // Added only when the current applet activity is a FinAppHomeActivity; otherwise
                // no domain certificate checking is set up.
                val domainCertVerifier = DomainCertVerifier(it.getDomainCertConfig())
                // The verifier comes from the activity's own domain certificate config, so each
                // client follows whichever applet activity was current when it was built.
                builder.a(domainCertVerifier)
            }
        return builder.a()
    }
}
