package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import v2.type.ClaimPartnerCouponCodeFailureReason

object ClaimPartnerCouponCodeFailureReasonAdapter : Adapter<ClaimPartnerCouponCodeFailureReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimPartnerCouponCodeFailureReason {
    // The `!!` throws NullPointerException if the read returns null, so safeValueOf is never
    // reached with null.
    val rawValue = reader.D()!!
    return ClaimPartnerCouponCodeFailureReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: ClaimPartnerCouponCodeFailureReason
  ) {
    // Writes rawValue, the same string form that fromJson passes to safeValueOf.
    writer.E(value.rawValue)
  }
}
