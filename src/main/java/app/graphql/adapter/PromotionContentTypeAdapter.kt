/*
 * Maps PromotionContentType to and from its JSON string, resolving the raw text with fromRawValue
 * and writing rawValue back.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.PromotionContentType

object PromotionContentTypeAdapter : Adapter<PromotionContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionContentType {
    // A null from nextString throws NullPointerException here, before any mapping.
    val rawValue = reader.nextString()!!
    return PromotionContentType.fromRawValue(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionContentType) {
    writer.value(value.rawValue)
  }
}
