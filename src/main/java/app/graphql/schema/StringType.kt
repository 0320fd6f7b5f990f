/*
 * Maps the schema scalar String to the Kotlin type kotlin.String.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.CustomScalarType

abstract class StringType {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
