/*
 * Declares the GraphQL object "CFHeroImageSet" as implementing the interface held in
 * CFEntryType.type, read once through the companion.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFHeroImageSetType {
    companion object {
        val type = ObjectType.Builder("CFHeroImageSet").interfaces(
            listOf(
                CFEntryType.type
            )
        ).build()
    }
}
