/*
 * Carries promotion-reward claim arguments; offerId, validFrom and validFor are required, and the
 * other fields default to Absent, which leaves them out unless set.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class ClaimPromotionRewardInput(
    val offerId: String,
    val centreSlug: Optional<String?> = Optional.Absent,
    val validFrom: Int,
    val validFor: Int,
    val check: Optional<Boolean?> = Optional.Absent,
    val idempotencyKey: Optional<String?> = Optional.Absent,
    val bypassMemberLimit: Optional<Boolean?> = Optional.Absent,
)
