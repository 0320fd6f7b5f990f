/*
 * Three constants telling whether deleting an owned plate, including the last one, is allowed.
 */
package com.jalrovia.parking.home.model

enum class DeleteOwnedPlateType {
  ALLOW_PLATE_DELETION,
  ALLOW_LAST_PLATE_DELETION,
  NOT_ALLOW_LAST_PLATE_DELETION
}
