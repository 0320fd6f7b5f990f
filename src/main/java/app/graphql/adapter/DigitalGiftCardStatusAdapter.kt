/*
 * Handles DigitalGiftCardStatus as a single JSON string. Reading resolves it with safeValueOf, and
 * writing puts out the value's rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.DigitalGiftCardStatus

object DigitalGiftCardStatusAdapter : Adapter<DigitalGiftCardStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DigitalGiftCardStatus {
    // The !! rejects a null string with a NullPointerException before any lookup is attempted.
    val rawValue = reader.nextString()!!
    return DigitalGiftCardStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DigitalGiftCardStatus
  ) {
    writer.value(value.rawValue)
  }
}
