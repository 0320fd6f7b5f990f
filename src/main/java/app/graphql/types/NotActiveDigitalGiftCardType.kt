/*
 * Describes the GraphQL object type "NotActiveDigitalGiftCard" as an Apollo ObjectType, with no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class NotActiveDigitalGiftCardType {
  companion object {
    val definition = ObjectType.Builder("NotActiveDigitalGiftCard")
      .build()
  }
}
