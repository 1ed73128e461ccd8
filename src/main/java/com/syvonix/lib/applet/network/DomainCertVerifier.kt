/*
 * Decides whether a TLS session's hostname is acceptable, pinning it to a stored domain
 * certificate when one exists. verify reads the peer chain, asks the Host's domainCrtChecker for a
 * stored certificate and checks whether the hostname is in the app config's domain list. A
 * configured domain must have a usable, unexpired stored certificate, while other domains fall
 * back to OkHttp's standard hostname check. The Host is held weakly, so when it is gone the
 * checker and domain list are absent and the hostname is judged like an unconfigured one.
 * VerifyCallback hears of failures and expirations.
 */
package com.syvonix.lib.applet.network

import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.main.host.Host
import okhttp3.internal.tls.OkHostnameVerifier
import java.lang.ref.WeakReference
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

/**
 * 域名证书验证
 */
class DomainCertVerifier(host: Host, private val callback: VerifyCallback? = null) : HostnameVerifier {

    private val hostRef: WeakReference<Host> = WeakReference(host)

    private fun isConfiguredDomain(domain: String?): Boolean {
        if (domain.isNullOrBlank()) {
            return false
        }
        // The match is exact and case-sensitive, and a missing Host or app config counts as not
        // configured.
        val domains = hostRef.get()?.appConfigOrNull?.domains ?: return false
        domains.forEach {
            if (it == domain) {
                return true
            }
        }
        return false
    }

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        var domainCrt: DomainCrt? = null
        val peerCertificateChain = try {
            session?.peerCertificateChain
        } catch (e: SSLPeerUnverifiedException) {
            e.printStackTrace()
            null
        }
        // An absent chain, including one the session could not verify, leaves the decision to
        // OkHostnameVerifier.
        if (peerCertificateChain.isNullOrEmpty()) {
            return verifyByDefault(hostname, session)
        }
        val domainCrtChecker = hostRef.get()?.finContext?.domainCrtChecker
        if (domainCrtChecker != null) {
            domainCrt = domainCrtChecker.findDomainCrt(hostname)
        }
        val isConfiguredDomain = isConfiguredDomain(hostname)
        // For example, a hostname listed in domains for which findDomainCrt returns null leads to
        // onVerifyFailed and a return of false.
        if (isConfiguredDomain) {
            if (domainCrtChecker == null || domainCrt == null) {
                callback?.onVerifyFailed()
                return false
            }
        } else {
            if (domainCrtChecker == null || domainCrt == null) {
                return verifyByDefault(hostname, session)
            }
        }
        val x509Certificate = parseCertificate(domainCrt)
        if (x509Certificate == null) {
            callback?.onVerifyFailed()
            return false
        }

        // null means the stored certificate is unexpired and covers the hostname; true comes only
        // from an expired certificate of an unconfigured domain, which is then left to the default
        // check.
        val check = checkCertificate(hostname, domainCrt, x509Certificate, isConfiguredDomain)
        if (check != null) {
            // 中间结果返回
            return if (check) verifyByDefault(hostname, session) else false
        }
        // This passes when any certificate in the peer chain matches the stored one according to
        // CertificateUtil.matchesServerCertificate; on this path the default hostname check is not
        // run.
        val containsServer = peerCertificateChain.any {
            CertificateUtil.matchesServerCertificate(x509Certificate, it)
        }
        if (!containsServer) {
            callback?.onVerifyFailed()
        }
        return containsServer
    }

    private fun verifyByDefault(hostname: String?, session: SSLSession?): Boolean {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session)
    }

    private fun parseCertificate(domainCrt: DomainCrt): X509Certificate? {
        // The checker is looked up again rather than passed in, so it is null here if the Host was
        // collected since verify read it.
        val domainCrtChecker = hostRef.get()?.finContext?.domainCrtChecker
        val inputSteram = domainCrtChecker?.openCertStream(domainCrt)
        return CertificateUtil.parseCertificate(inputSteram)
    }

    /**
     * 验证证书
     *
     * @param isConfiguredDomain 是否在mop配置的域名名单里
     *
     * @return  返回null则继续校验
     */
    private fun checkCertificate(
            hostname: String?,
            domainCrt: DomainCrt,
            x509Certificate: X509Certificate,
            isConfiguredDomain: Boolean
    ): Boolean? {

        // 判断是否过期
        if (domainCrt.expired) {
            // Both branches report onCertExpired, and only the configured flag decides between
            // rejecting and deferring to the default check.
            return if (isConfiguredDomain) {
                // 配置的域名证书过期则dead
                callback?.onCertExpired()
                false
            } else {
                //未配置的域名则进行下载容错
                callback?.onCertExpired()
                true
            }
        }

        //校验是否匹配当前域名
        if (!OkHostnameVerifier.INSTANCE.verify(hostname, x509Certificate)) {
            callback?.onVerifyFailed()
            return false
        }

        return null
    }

    /**
     * 域名证书验证的回调
     */
    interface VerifyCallback {

        //验证失败
        fun onVerifyFailed()

        //证书过期
        fun onCertExpired()
    }
}
