/*
 * Describes the GraphQL object type "CFRetailCategory" as an Apollo ObjectType that implements the
 * single interface CFEntryType.type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfRetailCategoryType {
  companion object {
    val definition = ObjectType.Builder("CFRetailCategory")
      .interfaces(listOf(
        CFEntryType.type
      ))
      .build()
  }
}
