package app.graphql.types

import com.apollographql.apollo3.api.M_2

/**
 * All three fields are required, and data class equality compares every one of them.
 */
data class EnterCompetitionInput(
    val offerId: String,
    val centreSlug: String,
    val questions: M_2
)
