/*
 * Identifies a center by slug and name, with an optional state.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class PrimaryCenter(
    val slug: String,
    val name: String,
    val state: String?
)
