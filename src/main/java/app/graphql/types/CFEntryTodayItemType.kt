/*
 * Exposes the CFEntryTodayItem object type, which is a member of the TodayItem union.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFEntryTodayItemType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CFEntryTodayItem")
        .build()
  }
}
