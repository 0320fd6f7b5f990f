/*
 * Holds schema metadata for the GraphQL object "CFNewsStoresCollection", which declares no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFNewsStoresCollectionType {
    companion object {
        val type = ObjectType.Builder("CFNewsStoresCollection").build()
    }
}
