/*
 * Describes the GraphQL object type "CFQuestion" as an Apollo ObjectType that implements the
 * single interface CFEntryType.type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfQuestionType {
  companion object {
    val definition = ObjectType.Builder("CFQuestion")
      .interfaces(listOf(
        CFEntryType.type
      ))
      .build()
  }
}
