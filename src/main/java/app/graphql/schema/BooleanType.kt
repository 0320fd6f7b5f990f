/*
 * Maps the schema scalar Boolean to the Kotlin type kotlin.Boolean.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class BooleanType {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
