package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import v2.type.DigitalGiftCardDisplayStatus

object DigitalGiftCardDisplayStatusAdapter : Adapter<DigitalGiftCardDisplayStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DigitalGiftCardDisplayStatus {
    // The `!!` turns a null read into a NullPointerException, so safeValueOf only ever sees a
    // non-null string.
    val rawValue = reader.D()!!
    return DigitalGiftCardDisplayStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: DigitalGiftCardDisplayStatus
  ) {
    // Writes rawValue, the counterpart of fromJson.
    writer.E(value.rawValue)
  }
}
