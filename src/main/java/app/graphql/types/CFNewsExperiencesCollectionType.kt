/*
 * Holds schema metadata for the GraphQL object "CFNewsExperiencesCollection", which declares no
 * interfaces at all.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFNewsExperiencesCollectionType {
    companion object {
        val type = ObjectType.Builder("CFNewsExperiencesCollection").build()
    }
}
