/*
 * Holds a nullable owner email, so readers must handle a null value.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class Owner(
    val email: String?
)
