/*
 * Describes the GraphQL object type "CFOffer" as an Apollo ObjectType that implements the single
 * interface CFEntryType.type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfOfferType {
  companion object {
    val definition = ObjectType.Builder("CFOffer")
      .interfaces(listOf(
        CFEntryType.type
      ))
      .build()
  }
}
