/*
 * Declares the GraphQL object "CFExperience" as implementing the interface held in
 * CFEntryType.type, read once through the companion.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFExperienceType {
    companion object {
        val type = ObjectType.Builder("CFExperience").interfaces(
            listOf(
                CFEntryType.type
            )
        ).build()
    }
}
