/*
 * Holds one base URL per environment type, filled at construction with the prod, dev and staging
 * values; getUrl returns an empty string for any type without an entry.
 */
package app.environment

import com.brarelix.jalrovia.common.network.EnvironmentType

class EnvironmentUrls(
    prodUrl: String,
    devUrl: String,
    stgUrl: String
) {
    private val urlsByEnvironment: MutableMap<EnvironmentType, String> =
        HashMap()

    init {
        urlsByEnvironment[EnvironmentType.PROD] =
            prodUrl
        urlsByEnvironment[EnvironmentType.DEV] =
            devUrl
        urlsByEnvironment[EnvironmentType.STG] =
            stgUrl
    }

    fun getUrl(env: EnvironmentType): String {
        return urlsByEnvironment[env] ?: ""
    }
}
