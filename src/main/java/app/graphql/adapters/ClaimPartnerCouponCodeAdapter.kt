/*
 * Parses and writes the ClaimPartnerCouponCode result, a value whose shape is chosen by its
 * __typename. fromJson first scans the object for __typename. For each type name that matches, it
 * rewinds the reader and hands the whole object to CouponAdapter or CouponCodeFailureAdapter,
 * storing the result in the matching slot. toJson writes __typename and then whichever fragment is
 * set, inline in the same object.
 */
package app.graphql.adapters

import app.graphql2.ClaimPartnerCouponCodeMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ClaimPartnerCouponCodeAdapter : Adapter<ClaimPartnerCouponCodeMutation.ClaimPartnerCouponCodeData> {
  /**
   * Only __typename is collected in the first pass; the other fields are read by the fragment
   * adapters after a rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClaimPartnerCouponCodeMutation.ClaimPartnerCouponCodeData {
    var _typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a type name no fragment can be chosen, so a missing __typename fails here instead of
    // producing an empty result.
    if (_typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    val __typename = _typename
    // Both stay null when __typename names neither type; for example "Other" gives a value with
    // only __typename set.
    var _onClaimPartnerCouponCodeSuccess: ClaimPartnerCouponCodeMutation.OnClaimPartnerCouponCodeSuccess? = null
    var _onClaimPartnerCouponCodeFailure: ClaimPartnerCouponCodeMutation.OnClaimPartnerCouponCodeFailure? = null
    // Each matching type reads the object again from its start
    if (possibleTypes("ClaimPartnerCouponCodeSuccess").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename, customScalarAdapters.adapterContext, null)) {
      // rewind only works on a reader that holds this object in memory; a plain streaming reader
      // cannot go back to the start.
      reader.rewind()
      _onClaimPartnerCouponCodeSuccess = CouponAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("ClaimPartnerCouponCodeFailure").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _onClaimPartnerCouponCodeFailure = CouponCodeFailureAdapter.fromJson(reader,
          customScalarAdapters)
    }

    return ClaimPartnerCouponCodeMutation.ClaimPartnerCouponCodeData(
      __typename = __typename,
      onClaimPartnerCouponCodeSuccess = _onClaimPartnerCouponCodeSuccess,
      onClaimPartnerCouponCodeFailure = _onClaimPartnerCouponCodeFailure
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClaimPartnerCouponCodeMutation.ClaimPartnerCouponCodeData
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment, so CouponAdapter and CouponCodeFailureAdapter put
    // their own fields into the object that is already open.
    if(value.onClaimPartnerCouponCodeSuccess != null) {
      CouponAdapter.toJson(writer, customScalarAdapters, value.onClaimPartnerCouponCodeSuccess)
    }
    if(value.onClaimPartnerCouponCodeFailure != null) {
      CouponCodeFailureAdapter.toJson(writer, customScalarAdapters,
          value.onClaimPartnerCouponCodeFailure)
    }
  }
}
