package authnetwork

import com.auth0.android.request.DefaultClient
import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse

/**
 * The Auth0 SDK addresses an account only as https://<domain>/. A sign-in server on this machine
 * (auth0_domain localhost:8089, the sign-in stand-in) speaks plain http, so for a loopback domain
 * the SDK's requests to it are carried over http. Any other domain gets no overrides.
 */
object LoopbackSignIn {
    private val loopbackHosts = setOf("localhost", "127.0.0.1")

    @JvmStatic
    fun overridesFor(domain: String): SessionOverrides? {
        if (domain.substringBefore('/').substringBeforeLast(':') !in loopbackHosts) return null
        val secure = "https://$domain"
        val client = DefaultClient()
        return SessionOverrides(object : NetworkingClient {
            override fun load(url: String, options: RequestOptions): ServerResponse =
                client.load(if (url.startsWith(secure)) "http://" + url.removePrefix("https://") else url, options)
        })
    }
}
