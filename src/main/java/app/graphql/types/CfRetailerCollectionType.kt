/*
 * Describes the GraphQL object type "CFRetailerCollection" as an Apollo ObjectType, with no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfRetailerCollectionType {
  companion object {
    val definition = ObjectType.Builder("CFRetailerCollection")
      .build()
  }
}
