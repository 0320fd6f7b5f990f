/*
 * Exposes the SGGenericTodayItemEntry object type, which is a member of the CFEntryTodayItemEntry
 * union.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class SGGenericTodayItemEntryType {
  companion object {
    val type: ObjectType = ObjectType.Builder("SGGenericTodayItemEntry")
        .build()
  }
}
