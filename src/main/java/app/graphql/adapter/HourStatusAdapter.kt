/*
 * Reads HourStatus from a JSON string via safeValueOf and writes it back as its rawValue string.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.HourStatus

object HourStatusAdapter : Adapter<HourStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HourStatus {
    // The !! makes a null string throw a NullPointerException instead of being passed on.
    val rawValue = reader.nextString()!!
    return HourStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HourStatus
  ) {
    writer.value(value.rawValue)
  }
}
