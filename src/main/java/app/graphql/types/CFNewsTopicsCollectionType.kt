/*
 * Holds schema metadata for the GraphQL object "CFNewsTopicsCollection", which declares no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFNewsTopicsCollectionType {
    companion object {
        val type = ObjectType.Builder("CFNewsTopicsCollection").build()
    }
}
