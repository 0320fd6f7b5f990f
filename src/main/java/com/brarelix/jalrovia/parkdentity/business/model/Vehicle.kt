/*
 * Sealed base for the vehicle kinds, each carrying validated plate info.
 */
package com.brarelix.jalrovia.parkdentity.business.model

sealed class Vehicle(val plateInfo: PlateInfo)
