/*
 * Vehicle identity by centre slug and plate; open, so subclasses may extend it.
 */
package com.jalrovia.pushnotifications.client.model

open class VehicleInfo(
    val centreSlug: String,
    val licencePlate: String
)
