/*
 * Describes the GraphQL object type "CFOfferExperiencesCollection" as an Apollo ObjectType, with
 * no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfOfferExperiencesCollectionType {
  companion object {
    val definition = ObjectType.Builder("CFOfferExperiencesCollection")
      .build()
  }
}
