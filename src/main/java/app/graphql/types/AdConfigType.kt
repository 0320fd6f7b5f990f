/*
 * Describes the GraphQL object type "AdConfig" as an Apollo ObjectType, with no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class AdConfigType {
  companion object {
    val definition = ObjectType.Builder("AdConfig")
      .build()
  }
}
