/*
 * Holds an occurrence's system id and its optional start and end instants.
 */
package app.graphql.adapters2

data class OccurrencesFragment(
    val sys: Sys,
    val startAt: java.time.Instant?,
    val endAt: java.time.Instant?,
) : com.apollographql.apollo3.api.Fragment.Data {
    data class Sys(
        val id: kotlin.String,
    )
}
