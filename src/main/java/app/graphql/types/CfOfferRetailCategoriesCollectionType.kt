/*
 * Describes the GraphQL object type "CFOfferRetailCategoriesCollection" as an Apollo ObjectType,
 * with no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfOfferRetailCategoriesCollectionType {
  companion object {
    val definition = ObjectType.Builder("CFOfferRetailCategoriesCollection")
      .build()
  }
}
