package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import v2.type.CurrencyCode

object CurrencyCodeAdapter : Adapter<CurrencyCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrencyCode {
    // The `!!` throws NullPointerException on a null read before safeValueOf runs.
    val rawValue = reader.D()!!
    return CurrencyCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrencyCode
  ) {
    // Emits rawValue, matching what fromJson consumes.
    writer.E(value.rawValue)
  }
}
