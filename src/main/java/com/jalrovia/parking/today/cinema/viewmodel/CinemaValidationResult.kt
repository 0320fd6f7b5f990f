/*
 * Outcome of a cinema validation: success carries the plate numbers and an already-applied flag,
 * and failure optionally lists the failing vehicles.
 */
package com.jalrovia.parking.today.cinema.viewmodel

import java.io.Serializable

sealed class CinemaValidationResult : Serializable {
    data class Success(
        val newVehiclesPlateNumbers: String,
        val isValidationAlreadyApplied: Boolean
    ) : CinemaValidationResult()

    data class Fail(val errorVehicles: Set<String>? = null) : CinemaValidationResult()
}
