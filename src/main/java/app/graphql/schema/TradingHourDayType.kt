package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

/**
 * Declares the TradingHourDay schema object type, with no interfaces attached.
 */
abstract class TradingHourDayType {
  companion object {
    val type: ObjectType = ObjectType.Builder("TradingHourDay").build()
  }
}
