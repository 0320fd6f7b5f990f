/*
 * Maps the CFDateTime schema scalar to the Kotlin class named java.time.Instant.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class CFDateTimeType {
  companion object {
    val type: CustomScalarType = CustomScalarType("CFDateTime", "java.time.Instant")
  }
}
