/*
 * Describes the GraphQL object type "Money" as an Apollo ObjectType, with no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class MoneyType {
  companion object {
    val definition = ObjectType.Builder("Money")
      .build()
  }
}
