/*
 * Holds input for an instant draw entry; offerId and centreSlug are both required.
 */
package app.graphql.types

data class EnterInstantDrawInput(
    val offerId: String,
    val centreSlug: String
)
