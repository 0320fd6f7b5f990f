/*
 * Writes a ClaimPromotionRewardInput as request JSON. offerId, validFrom and validFor are always
 * written. centreSlug, check, idempotencyKey and bypassMemberLimit are each added only when their
 * Optional is Present. Reading is refused.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.types.ClaimPromotionRewardInput
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present

object OfferValidityInputAdapter : Adapter<ClaimPromotionRewardInput> {
  
  /**
   * Parsing an input type always fails with IllegalStateException, because these values are only
   * sent.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimPromotionRewardInput
      = throw IllegalStateException("Input type used in output position")

  /**
   * Writes members only, in the order they appear below, so the caller must already have opened
   * the JSON object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClaimPromotionRewardInput
  ) {
    
    writer.name("offerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
    // Absent omits the key. Present(null) writes "centreSlug": null, and Present("x") writes
    // "centreSlug": "x".
    if (value.centreSlug is Optional.Present) {
        
    writer.name("centreSlug")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.centreSlug)
    }
    
    // validFrom and validFor are plain Ints written with no presence check, so both always appear
    // as JSON numbers.
    writer.name("validFrom")
    IntAdapter.toJson(writer, customScalarAdapters, value.validFrom)
    
    writer.name("validFor")
    IntAdapter.toJson(writer, customScalarAdapters, value.validFor)
    // check and bypassMemberLimit are nullable booleans. When Present they are written as true,
    // false or null, and when Absent they are left out.
    if (value.check is Optional.Present) {
        
    writer.name("check")
    NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.check)
    }
    // idempotencyKey follows the same Present-or-omit rule as centreSlug.
    if (value.idempotencyKey is Optional.Present) {
        
    writer.name("idempotencyKey")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.idempotencyKey)
    }
    if (value.bypassMemberLimit is Optional.Present) {
        
    writer.name("bypassMemberLimit")
    NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.bypassMemberLimit)
    }
  }
}
