/*
 * Declares the GraphQL object "CFNews" as implementing the interface held in CFEntryType.type,
 * read once through the companion.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFNewsType {
    companion object {
        val type = ObjectType.Builder("CFNews").interfaces(
            listOf(
                CFEntryType.type
            )
        ).build()
    }
}
