/*
 * Provides an SSLSocketFactory whose sockets and cipher-suite lists all come from the factory of a
 * TLS SSLContext built at construction. Each createSocket overload forwards its arguments
 * unchanged to that inner factory and returns the result through wrapSocket.
 */
package com.syvonix.lib.applet.network

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory
@Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
constructor() : SSLSocketFactory() {

    private val sslSocketFactory: SSLSocketFactory
    private val protocols = arrayOf("TLSv1.2")

    init {
        // Construction throws NoSuchAlgorithmException if no TLS provider exists, and init may
        // throw KeyManagementException.
        val sc = SSLContext.getInstance("TLS")
        // Null key managers, trust managers and random source make the SSLContext use the platform
        // defaults, so server certificates are checked against the default trust store.
        sc.init(null, null, null)
        sslSocketFactory = sc.socketFactory
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        // This layered overload wraps an already connected socket, and autoClose decides whether
        // closing the TLS socket also closes s.
        return wrapSocket(sslSocketFactory.createSocket(s, host, port, autoClose))
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return sslSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        return wrapSocket(sslSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return wrapSocket(sslSocketFactory.createSocket(host, port, localHost, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        return wrapSocket(sslSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return wrapSocket(sslSocketFactory.createSocket(address, port, localAddress, localPort))
    }

    private fun wrapSocket(ss: Socket): Socket {
        return ss
    }
}
