/*
 * Instant draw display data; every field is nullable except isPresenceRequired.
 */
package com.brarelix.jalrovia.contentclient.common.model

data class InstantDraw(
    val callToAction: String?,
    val faqUrl: String?,
    val isPresenceRequired: Boolean,
    val title: String?,
    val body: String?
)
