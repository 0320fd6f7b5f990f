/*
 * Holds schema metadata for the GraphQL object "CFFeaturedEntryTodayItem", which declares no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFFeaturedEntryTodayItemType {
    companion object {
        val type = ObjectType.Builder("CFFeaturedEntryTodayItem").build()
    }
}
