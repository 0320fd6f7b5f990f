/*
 * Describes the GraphQL object type "CFQuestionAnswersCollection" as an Apollo ObjectType, with no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CfQuestionAnswersCollectionType {
  companion object {
    val definition = ObjectType.Builder("CFQuestionAnswersCollection")
      .build()
  }
}
