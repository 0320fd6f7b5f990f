/*
 * Describes one plate by its text, a primary flag and its registration place, all of which may be
 * null.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class LicencePlate(
    val plate: String?,
    val isPrimary: Boolean?,
    val registeredIn: RegisteredIn?
)
