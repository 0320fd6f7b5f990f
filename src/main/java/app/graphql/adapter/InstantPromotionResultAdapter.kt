/*
 * Converts InstantPromotionResult between its GraphQL string and the enum. fromJson resolves the
 * string with safeValueOf, and toJson writes rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.InstantPromotionResult

object InstantPromotionResultAdapter : Adapter<InstantPromotionResult> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstantPromotionResult {
    // The !! turns a null string into a NullPointerException rather than a lookup.
    val rawValue = reader.nextString()!!
    return InstantPromotionResult.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InstantPromotionResult
  ) {
    writer.value(value.rawValue)
  }
}
