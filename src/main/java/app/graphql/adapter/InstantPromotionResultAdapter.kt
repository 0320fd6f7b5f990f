package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import v2.type.InstantPromotionResult

object InstantPromotionResultAdapter : Adapter<InstantPromotionResult> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstantPromotionResult {
    // A null read throws NullPointerException at the `!!`, so safeValueOf only gets non-null
    // strings.
    val rawValue = reader.D()!!
    return InstantPromotionResult.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: InstantPromotionResult
  ) {
    // Emits rawValue, the same string fromJson parses.
    writer.E(value.rawValue)
  }
}
