/*
 * Sorts plate strings into validated, already-validated and error sets.
 */
package com.brarelix.jalrovia.parking.api.model

data class ValidatedVehicles(
    val validated: Set<String>,
    val existingValidations: Set<String>,
    val errors: Set<String>
)
