/*
 * Writes a ClaimPartnerCouponCodeInput as request JSON. offerId is always written, while
 * centreSlug and idempotencyKey are each written only when their Optional is Present. Reading is
 * refused.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.types.ClaimPartnerCouponCodeInput
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present

object OfferIdCentreSlugIdempotencyInputAdapter : Adapter<ClaimPartnerCouponCodeInput> {
  
  /**
   * Input types never come back in responses, so this always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimPartnerCouponCodeInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClaimPartnerCouponCodeInput
  ) {
    
    writer.name("offerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
    // Absent leaves the key out, while Present(null) writes an explicit null. For example,
    // Present(null) gives "centreSlug": null, but Absent gives no centreSlug key at all.
    if (value.centreSlug is Optional.Present) {
        
    writer.name("centreSlug")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.centreSlug)
    }
    // Follows the same rule as centreSlug: the key is written only when the Optional is Present,
    // and its inner value may be null.
    if (value.idempotencyKey is Optional.Present) {
        
    writer.name("idempotencyKey")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.idempotencyKey)
    }
  }
}
