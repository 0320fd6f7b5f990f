/*
 * Maps the ClaimPartnerCouponCodeFailureReason enum to and from its GraphQL string. Reading passes
 * the next JSON string to safeValueOf, and writing emits rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.ClaimPartnerCouponCodeFailureReason

object ClaimPartnerCouponCodeFailureReasonAdapter : Adapter<ClaimPartnerCouponCodeFailureReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimPartnerCouponCodeFailureReason {
    // The !! turns a null result from nextString into a NullPointerException instead of passing
    // null to safeValueOf.
    val rawValue = reader.nextString()!!
    return ClaimPartnerCouponCodeFailureReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClaimPartnerCouponCodeFailureReason
  ) {
    writer.value(value.rawValue)
  }
}
