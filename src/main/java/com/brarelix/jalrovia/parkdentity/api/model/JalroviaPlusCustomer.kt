/*
 * Pairs a nullable membership number with a nullable join Instant as a value.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import org.threeten.bp.Instant

data class JalroviaPlusCustomer(
    val membershipNumber: String?,
    val joinedAt: Instant?
)
