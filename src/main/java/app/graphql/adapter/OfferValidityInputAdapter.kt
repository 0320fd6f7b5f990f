package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import app.graphql.types.ClaimPromotionRewardInput

/**
 * offerId, validFrom and validFor are always written. centreSlug, check, idempotencyKey and
 * bypassMemberLimit are written only when Present.
 */
object OfferValidityInputAdapter : Adapter<ClaimPromotionRewardInput> {
  
  /**
   * Always throws, because this type appears only in input position.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimPromotionRewardInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: ClaimPromotionRewardInput
  ) {
    
    writer.C("offerId")
    Adapters.a.toJson(writer, customScalarAdapters, value.offerId)
    // Every optional is tested with `is Optional.Present` before its key is written, so an Absent
    // field leaves no key at all.
    if (value.centreSlug is Optional.Present) {
        
    writer.C("centreSlug")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.centreSlug as Optional.Present)
    }
    
    // Fields are emitted in call order, so moving a block changes the order of keys in the output.
    writer.C("validFrom")
    Adapters.b.toJson(writer, customScalarAdapters, value.validFrom)
    
    writer.C("validFor")
    Adapters.b.toJson(writer, customScalarAdapters, value.validFor)
    if (value.check is Optional.Present) {
        
    writer.C("check")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.check as Optional.Present)
    }
    if (value.idempotencyKey is Optional.Present) {
        
    writer.C("idempotencyKey")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.idempotencyKey as Optional.Present)
    }
    if (value.bypassMemberLimit is Optional.Present) {
        
    writer.C("bypassMemberLimit")
    Adapters.e(Adapters.l).toJson(writer, customScalarAdapters, value.bypassMemberLimit as Optional.Present)
    }
  }
}
