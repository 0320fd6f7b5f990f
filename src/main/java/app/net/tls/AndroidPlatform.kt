/*
 * Supplies Android-specific TLS behaviour to the Platform layer. It picks the first available
 * provider that matches a socket, uses it to set TLS extensions and to read the negotiated
 * protocol, prefers a platform certificate chain cleaner, and leaves cleartext decisions to the
 * network security policy. buildIfSupported returns an instance only on Android API 29 or newer.
 */
package app.net.tls

import android.os.Build
import android.security.NetworkSecurityPolicy
import app.security.CertificateChainCleaner
import app.net.tls.adapter.BouncyCastleProvider
import app.net.tls.adapter.ConscryptProvider
import app.net.tls.adapter.Jdk9Provider
import app.net.tls.adapter.PlatformChainCleaner
import app.net.tls.adapter.ProviderSupport
import app.net.tls.adapter.SocketAdapter
import app.net.tls.adapter.SocketAdapterFactory
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatform : Platform() {
    /**
     * Order matters here: both socket methods use the first entry that matches, so earlier entries
     * win, and entries reporting unavailable are dropped once at construction.
     */
    private val supportedProviders: List<ProviderSupport> = listOfNotNull(
        ConscryptProvider.buildIfSupported(),
        SocketAdapter(SocketAdapterFactory.buildIfSupported()),
        SocketAdapter(BouncyCastleProvider.buildIfSupported()),
        SocketAdapter(Jdk9Provider.buildIfSupported())
    ).filter { it.isAvailable() }

    /**
     * Falls back to the base Platform cleaner when the platform one can't be built for this trust
     * manager.
     */
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner =
        PlatformChainCleaner.buildIfSupported(trustManager)
            ?: super.buildCertificateChainCleaner(trustManager)

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // If no provider matches the socket, it is left unconfigured and no error is raised.
        supportedProviders.firstOrNull { it.matchesSocket(sslSocket) }?.let { provider ->
            provider.configure(sslSocket, hostname, protocols)
        }
    }

    /**
     * Gives null when no provider matches, otherwise whatever the matching provider reports.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        supportedProviders.firstOrNull { it.matchesSocket(sslSocket) }?.selectedProtocol(sslSocket)

    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        // Evaluated once, when the companion is initialised, so the answer is fixed for the
        // process.
        private val isAndroid29: Boolean = isAndroid() && Build.VERSION.SDK_INT >= 29

        val isSupported: Boolean
            get() = isSupportedOnDevice

        val isSupportedOnDevice: Boolean
            get() = isAndroid29

        // Returns null off Android or below API 29, so callers must handle a missing platform.
        fun buildIfSupported(): Platform? = if (isSupported) AndroidPlatform() else null
    }
}
