/*
 * Holds three string sets that sort results into validated, already existing validations and
 * errors.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class ValidatedVehicles(
    val validated: Set<String>,
    val existingValidations: Set<String>,
    val errors: Set<String>
)
