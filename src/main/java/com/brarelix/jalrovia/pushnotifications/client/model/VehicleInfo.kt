/*
 * Open, non-data class, so two instances with equal fields are still unequal.
 */
package com.brarelix.jalrovia.pushnotifications.client.model

open class VehicleInfo(val centreSlug: String, val licencePlate: String)
