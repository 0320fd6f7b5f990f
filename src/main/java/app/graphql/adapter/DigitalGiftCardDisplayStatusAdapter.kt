/*
 * Converts DigitalGiftCardDisplayStatus between JSON and the enum. Parsing reads one string and
 * delegates the lookup to safeValueOf, while writing emits the value's rawValue unchanged.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.DigitalGiftCardDisplayStatus

object DigitalGiftCardDisplayStatusAdapter : Adapter<DigitalGiftCardDisplayStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DigitalGiftCardDisplayStatus {
    // A null from nextString throws at the !! instead of being looked up.
    val rawValue = reader.nextString()!!
    return DigitalGiftCardDisplayStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DigitalGiftCardDisplayStatus
  ) {
    writer.value(value.rawValue)
  }
}
