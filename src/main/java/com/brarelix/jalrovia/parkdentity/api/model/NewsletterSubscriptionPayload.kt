/*
 * Carries a single centre id string, kept private, so data class equality compares only that id.
 */
package com.brarelix.jalrovia.parkdentity.api.model

internal data class NewsletterSubscriptionPayload(private val centreId: String)
