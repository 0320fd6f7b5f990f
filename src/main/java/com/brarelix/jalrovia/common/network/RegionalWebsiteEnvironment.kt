/*
 * Builds website URLs from one of two host sets, Australian or New Zealand, and resolves the host
 * name through EnvironmentPreferences.hostFor. contentUrl picks the host set from its country-code
 * argument. websiteUrl, and the serviceUrl, centerUrl and basicCenterUrl methods built on it, pick
 * it from the region RegionSelectionManager currently reports. The builder-returning methods give
 * back a new StringBuilder each call, so callers can keep appending path segments.
 */
package com.brarelix.jalrovia.common.network

import app.environment.EnvironmentPreferences
import app.environment.EnvironmentUrls
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.common.Region

class RegionalWebsiteEnvironment(
    private val environmentPreferences: EnvironmentPreferences,
    private val ausEnv: EnvironmentUrls,
    private val nzEnv: EnvironmentUrls,
    private val regionSelectionManager: RegionSelectionManager
) : WebsiteEnvironment {

    private fun baseUrl(countryCode: String): String {
        // Only the exact, case-sensitive code "AU" selects the Australian hosts; "au", "NZ" or any
        // other code falls to the New Zealand set.
        val urls = if (countryCode == "AU") ausEnv else nzEnv
        return "https://${environmentPreferences.hostFor(urls)}"
    }

    override fun contentUrl(countryCode: String, section: String?, subsection: String?, contentId: String, page: String?): String =
        "${baseUrl(countryCode)}/$section/$subsection/$contentId/$page"

    override fun serviceUrl(serviceSlugId: String, centerSlug: String, serviceSlug: String, mode: WebsiteEnvironment.Mode): String =
        websiteUrl(mode)
            .append(centerSlug)
            .append("/")
            .append("service")
            .append("/")
            .append(serviceSlugId)
            .append("/")
            .append(serviceSlug)
            .toString()

    override fun centerUrl(centerSlug: String): StringBuilder =
        websiteUrl()
            .append(centerSlug)
            .append("/")

    override fun websiteUrl(mode: WebsiteEnvironment.Mode): StringBuilder =
        StringBuilder().also { sb ->
            if (mode != WebsiteEnvironment.Mode.DOMAIN) sb.append("https://")
            val name = environmentPreferences.hostFor(when (regionSelectionManager.currentRegion()) {
                Region.Australia -> ausEnv
                Region.NewZealand -> nzEnv
            })
            sb.append(name)
            if (mode != WebsiteEnvironment.Mode.DOMAIN) sb.append("/")
            if (mode == WebsiteEnvironment.Mode.BASIC) sb.append("_basic/")
            if (mode == WebsiteEnvironment.Mode.DOMAIN) sb.replace(0, sb.indexOf("."), "")
        }

    override fun basicCenterUrl(centerSlug: String): StringBuilder =
        websiteUrl(WebsiteEnvironment.Mode.BASIC)
            .append(centerSlug)
            .append("/")
}
