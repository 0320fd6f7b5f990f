/*
 * Reads and writes CurrencyCode as a plain JSON string. Incoming text is resolved through
 * safeValueOf, and outgoing values use rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.CurrencyCode

object CurrencyCodeAdapter : Adapter<CurrencyCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrencyCode {
    // The !! makes a null reading fail immediately rather than reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return CurrencyCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrencyCode
  ) {
    writer.value(value.rawValue)
  }
}
