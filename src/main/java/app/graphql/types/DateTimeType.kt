/*
 * Maps the DateTime schema scalar to java.time.Instant, the same class that CFDateTime uses.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class DateTimeType {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "java.time.Instant")
  }
}
