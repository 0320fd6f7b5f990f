/*
 * Describes the GraphQL root "Mutation" type as an Apollo ObjectType, with no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class MutationType {
  companion object {
    val definition = ObjectType.Builder("Mutation")
      .build()
  }
}
