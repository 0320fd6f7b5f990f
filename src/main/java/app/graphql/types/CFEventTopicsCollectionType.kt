/*
 * Holds schema metadata for the GraphQL object type "CFEventTopicsCollection", which declares no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFEventTopicsCollectionType {
    companion object {
        val type = ObjectType.Builder("CFEventTopicsCollection").build()
    }
}
