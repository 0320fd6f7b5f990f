/*
 * Maps the GraphQL scalar "String" to the Kotlin class name "kotlin.String".
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class StringType {
  companion object {
    val definition = CustomScalarType("String", "kotlin.String")
  }
}
