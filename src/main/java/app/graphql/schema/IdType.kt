/*
 * Maps the schema scalar ID to the Kotlin type kotlin.String.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class IdType {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
