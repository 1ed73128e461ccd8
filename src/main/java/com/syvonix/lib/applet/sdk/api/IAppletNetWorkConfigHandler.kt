/*
 * Lets the host adjust the SDK's OkHttp builders separately for each network API.
 */
package com.syvonix.lib.applet.sdk.api

import okhttp3.OkHttpClient

/**
 * The host app's settings for the SDK's HTTP clients (its class is named in the SDK config's
 * netWorkConfigHandlerClass and needs a public no-argument constructor): certificates, proxies,
 * interceptors, per network API.
 */
interface IAppletNetWorkConfigHandler {

    /**
     * Takes the SDK's builder and returns the builder to build from, which may be the same one
     * after changes.
     */
    fun configure(builder: OkHttpClient.Builder, api: NetWorkAPI): OkHttpClient.Builder
}
