/*
 * Exposes the CFEventOccurrencesCollection schema object type as a companion value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFEventOccurrencesCollectionType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CFEventOccurrencesCollection")
        .build()
  }
}
