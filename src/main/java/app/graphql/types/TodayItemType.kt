/*
 * Defines the TodayItem union, whose two members are the CFEntryTodayItem and
 * CFFeaturedEntryTodayItemType object types.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

abstract class TodayItemType {
  companion object {
    val type: UnionType = UnionType("TodayItem",
        CFEntryTodayItemType.type,
        CFFeaturedEntryTodayItemType.type)
  }
}
