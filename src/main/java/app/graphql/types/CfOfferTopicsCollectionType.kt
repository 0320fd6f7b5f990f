/*
 * Describes the GraphQL object type "CFOfferTopicsCollection" as an Apollo ObjectType, with no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfOfferTopicsCollectionType {
  companion object {
    val definition = ObjectType.Builder("CFOfferTopicsCollection")
      .build()
  }
}
