/*
 * Nests an optional App, so reaching reviewRequired takes two null checks.
 */
package com.brarelix.jalrovia.identityclient.api.model

data class Onboarding(
    val app: App?
)
