/*
 * Maps the schema scalar Float to the Kotlin type kotlin.Double.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class FloatType {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
