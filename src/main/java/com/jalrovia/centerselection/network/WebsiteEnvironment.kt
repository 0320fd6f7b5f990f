/*
 * Declares builders for website, center, center-page and service URLs; website URLs default to
 * FULL mode, service URLs to BASIC, and only the center-page builder may return null.
 */
package com.jalrovia.centerselection.network

import com.jalrovia.centerselection.presence.Center

interface WebsiteEnvironment {
    enum class Mode {
        FULL,
        BASIC
    }

    fun websiteUrl(mode: Mode = Mode.FULL): StringBuilder
    fun centerUrl(center: Center): StringBuilder
    fun serviceUrl(center: Center, service: String, mode: Mode = Mode.BASIC): String
    fun centerPageUrl(center: Center): StringBuilder?
}
