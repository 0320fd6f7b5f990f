/*
 * Describes the GraphQL object type "CFOfferStoresCollection" as an Apollo ObjectType, with no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfOfferStoresCollectionType {
  companion object {
    val definition = ObjectType.Builder("CFOfferStoresCollection")
      .build()
  }
}
