/*
 * Serializes DayOfTheWeek as its raw string. The string is turned back into the enum by
 * safeValueOf when read, and rawValue is written when sent.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.DayOfTheWeek

object DayOfTheWeekAdapter : Adapter<DayOfTheWeek> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DayOfTheWeek {
    // A null string throws a NullPointerException through the !! operator.
    val rawValue = reader.nextString()!!
    return DayOfTheWeek.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DayOfTheWeek
  ) {
    writer.value(value.rawValue)
  }
}
