/*
 * Describes the GraphQL object type "CFRetailer" as an Apollo ObjectType that implements the
 * single interface CFEntryType.type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfRetailerType {
  companion object {
    val definition = ObjectType.Builder("CFRetailer")
      .interfaces(listOf(
        CFEntryType.type
      ))
      .build()
  }
}
