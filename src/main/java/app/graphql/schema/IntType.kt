/*
 * Maps the schema scalar Int to the Kotlin type kotlin.Int.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class IntType {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
