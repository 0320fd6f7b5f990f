/*
 * Holds schema metadata for the GraphQL object "CFNationalHomepageCollection", which declares no
 * interfaces at all.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFNationalHomepageCollectionType {
    companion object {
        val type = ObjectType.Builder("CFNationalHomepageCollection").build()
    }
}
