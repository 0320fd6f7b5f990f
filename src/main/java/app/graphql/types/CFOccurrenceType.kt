/*
 * Declares the GraphQL object "CFOccurrence" as implementing the interface held in
 * CFEntryType.type, read once through the companion.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFOccurrenceType {
    companion object {
        val type = ObjectType.Builder("CFOccurrence").interfaces(
            listOf(
                CFEntryType.type
            )
        ).build()
    }
}
