/*
 * Carries partner-coupon claim arguments; only offerId must hold a value, the others may be
 * Absent.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class ClaimPartnerCouponCodeInput(
    val offerId: String,
    val centreSlug: Optional<String?>,
    val idempotencyKey: Optional<String?>,
)
