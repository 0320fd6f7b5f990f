/*
 * Exposes the CFEventCallsToActionCollection schema object type as a companion value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFEventCallsToActionCollectionType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CFEventCallsToActionCollection")
        .build()
  }
}
