/*
 * Wraps the centreId string in a private, read-only field.
 */
package com.brarelix.jalrovia.identityclient.api.model

data class NewsletterSubscriptionPayload(
    private val centreId: String
)
