package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import app.graphql.types.ClaimPartnerCouponCodeInput

object OfferIdCentreSlugIdempotencyInputAdapter : Adapter<ClaimPartnerCouponCodeInput> {
  
  /**
   * Always throws, because this input is only ever written, never parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimPartnerCouponCodeInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: ClaimPartnerCouponCodeInput
  ) {
    
    writer.C("offerId")
    Adapters.a.toJson(writer, customScalarAdapters, value.offerId)
    // offerId is always written. An Absent optional is skipped entirely, so its key is left out
    // rather than sent as null.
    if (value.centreSlug is Optional.Present) {
        
    writer.C("centreSlug")
    // This cast cannot fail, because it runs only after the Present check on the same property.
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.centreSlug as Optional.Present)
    }
    if (value.idempotencyKey is Optional.Present) {
        
    writer.C("idempotencyKey")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.idempotencyKey as Optional.Present)
    }
  }
}
