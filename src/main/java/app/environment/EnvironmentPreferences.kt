package app.environment

import com.brarelix.jalrovia.common.network.EnvironmentType
import java.net.URI

/**
 * Which back-end environment (production, staging, development) the app talks to, and the URLs
 * of a service in it.
 */
interface EnvironmentPreferences {

    fun getEnvironmentType(): EnvironmentType

    fun urlFor(environment: EnvironmentUrls): String

    /** The URL of the service in the current region: [environmentAu] or [environmentNz]. */
    fun urlForRegion(environmentAu: EnvironmentUrls, environmentNz: EnvironmentUrls): String

    fun getBaseUrl(environmentAu: EnvironmentUrls, environmentNz: EnvironmentUrls): String =
        urlForRegion(environmentAu, environmentNz)

    /** The host name of the service's URL (the URL itself when it has no scheme). */
    fun hostFor(environment: EnvironmentUrls): String {
        val url = urlFor(environment)
        return runCatching { URI(url).host }.getOrNull() ?: url.trimEnd('/')
    }
}
