/*
 * Contract for building website URLs; Mode chooses full, "_basic/"-prefixed or bare-domain output,
 * with BASIC as the serviceUrl default and FULL as the websiteUrl default.
 */
package com.brarelix.jalrovia.common.network

interface WebsiteEnvironment {
    enum class Mode {
        FULL, BASIC, DOMAIN
    }

    fun contentUrl(countryCode: String, section: String?, subsection: String?, contentId: String, page: String?): String
    fun serviceUrl(serviceSlugId: String, centerSlug: String, serviceSlug: String, mode: Mode = Mode.BASIC): String
    fun centerUrl(centerSlug: String): StringBuilder
    fun websiteUrl(mode: Mode = Mode.FULL): StringBuilder
    fun basicCenterUrl(centerSlug: String): StringBuilder
}
