package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import v2.type.HourStatus

object HourStatusAdapter : Adapter<HourStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HourStatus {
    // A null read fails at the `!!` before safeValueOf runs.
    val rawValue = reader.D()!!
    return HourStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: HourStatus
  ) {
    // Emits rawValue, matching the input that fromJson takes.
    writer.E(value.rawValue)
  }
}
