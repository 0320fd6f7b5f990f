/*
 * Declares the GraphQL object "CFInstantEarn" as implementing the interface held in
 * CFEntryType.type, read once through the companion.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFInstantEarnType {
    companion object {
        val type = ObjectType.Builder("CFInstantEarn").interfaces(
            listOf(
                CFEntryType.type
            )
        ).build()
    }
}
