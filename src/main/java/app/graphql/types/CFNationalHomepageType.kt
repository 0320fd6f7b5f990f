/*
 * Declares the GraphQL object "CFNationalHomepage" as implementing the interface held in
 * CFEntryType.type, so it can match fragments on that interface.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFNationalHomepageType {
    companion object {
        val type = ObjectType.Builder("CFNationalHomepage").interfaces(
            listOf(
                CFEntryType.type
            )
        ).build()
    }
}
