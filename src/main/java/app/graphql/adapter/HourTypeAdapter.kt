package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import v2.type.HourType

object HourTypeAdapter : Adapter<HourType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HourType {
    // The `!!` throws NullPointerException if the read returns null.
    val rawValue = reader.D()!!
    return HourType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: HourType
  ) {
    // Writes rawValue, the counterpart of fromJson.
    writer.E(value.rawValue)
  }
}
