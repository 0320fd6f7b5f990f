/*
 * Converts ClaimPromotionRewardResultContentType values between their GraphQL string form and the
 * enum. fromJson reads one string and resolves it through safeValueOf, and toJson writes back the
 * rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.ClaimPromotionRewardResultContentType

object ClaimPromotionRewardResultContentTypeAdapter : Adapter<ClaimPromotionRewardResultContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimPromotionRewardResultContentType {
    // A null string fails here with a NullPointerException, so safeValueOf only ever sees a
    // non-null value.
    val rawValue = reader.nextString()!!
    return ClaimPromotionRewardResultContentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClaimPromotionRewardResultContentType
  ) {
    writer.value(value.rawValue)
  }
}
