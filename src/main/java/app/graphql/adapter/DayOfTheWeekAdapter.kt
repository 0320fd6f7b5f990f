package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import v2.type.DayOfTheWeek

object DayOfTheWeekAdapter : Adapter<DayOfTheWeek> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DayOfTheWeek {
    // A null read fails at the `!!` with NullPointerException, before safeValueOf.
    val rawValue = reader.D()!!
    return DayOfTheWeek.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: DayOfTheWeek
  ) {
    // Writes rawValue back, the same form fromJson accepts.
    writer.E(value.rawValue)
  }
}
