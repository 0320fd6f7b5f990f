package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Absent omits brarelixId from the request, while Present(null) sends an explicit null.
 */
data class RemoveLoyaltyProgramMembershipInput(
    val id: String,
    val brarelixId: Optional<String?> = Optional.Absent,
)
