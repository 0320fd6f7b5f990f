/*
 * Holds schema metadata for the GraphQL object "CFNewsRetailCategoriesCollection", which declares
 * no interfaces at all.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFNewsRetailCategoriesCollectionType {
    companion object {
        val type = ObjectType.Builder("CFNewsRetailCategoriesCollection").build()
    }
}
