/*
 * Exposes the Customer schema object type as a companion value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CustomerType {
  companion object {
    val type: ObjectType = ObjectType.Builder("Customer")
        .build()
  }
}
