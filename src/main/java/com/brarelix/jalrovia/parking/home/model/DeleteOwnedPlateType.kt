/*
 * Three cases that ParkingMenuType.DeleteOwnedPlate carries to say how an owned plate's deletion
 * is offered.
 */
package com.brarelix.jalrovia.parking.home.model

enum class DeleteOwnedPlateType {
    ALLOW_PLATE_DELETION,
    ALLOW_LAST_PLATE_DELETION,
    NOT_ALLOW_LAST_PLATE_DELETION
}
