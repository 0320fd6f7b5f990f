/*
 * Declares the CFEvent object type as implementing CFEntry; it is also a member of the
 * CFEntryTodayItemEntry union.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFEventType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CFEvent")
        .interfaces(listOf(CFEntryType.type)).build()
  }
}
