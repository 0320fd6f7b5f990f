/*
 * Exposes the CFCompetitionQuestionsCollection schema object type as a shared companion value,
 * with no interfaces declared.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFCompetitionQuestionsCollectionType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CFCompetitionQuestionsCollection")
        .build()
  }
}
