/*
 * Exposes the CFEntryCollection schema object type as a companion value, without interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFEntryCollectionType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CFEntryCollection")
        .build()
  }
}
