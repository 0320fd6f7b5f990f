/*
 * Exposes the TodayItemCollection schema object type as a companion value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class TodayItemCollectionType {
  companion object {
    val type: ObjectType = ObjectType.Builder("TodayItemCollection")
        .build()
  }
}
