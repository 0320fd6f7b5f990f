/*
 * Holds input for entering a competition; an absent questions value is omitted, not sent as null.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class EnterCompetitionInput(
    val offerId: String,
    val centreSlug: String,
    val questions: Optional<List<QuestionInput>> = Optional.Absent
)
