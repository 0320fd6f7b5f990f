/*
 * Declares the GraphQL object "CFInstantDraw" as implementing the interface held in
 * CFEntryType.type, read once through the companion.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFInstantDrawType {
    companion object {
        val type = ObjectType.Builder("CFInstantDraw").interfaces(
            listOf(
                CFEntryType.type
            )
        ).build()
    }
}
