/*
 * Maps the Date schema scalar to java.util.Date rather than to a java.time class.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class DateType {
  companion object {
    val type: CustomScalarType = CustomScalarType("Date", "java.util.Date")
  }
}
