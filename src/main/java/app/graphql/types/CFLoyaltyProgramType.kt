/*
 * Declares the GraphQL object "CFLoyaltyProgram" as implementing the interface held in
 * CFEntryType.type, so it can match fragments on that interface.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFLoyaltyProgramType {
    companion object {
        val type = ObjectType.Builder("CFLoyaltyProgram").interfaces(
            listOf(
                CFEntryType.type
            )
        ).build()
    }
}
