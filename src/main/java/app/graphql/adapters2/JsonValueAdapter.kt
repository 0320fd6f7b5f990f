/*
 * Turns the json field of PartnerCouponCodeFragment.SuccessBodyRichText into an untyped value and
 * back, using AnyAdapter, so the nested JSON stays as maps, lists and primitive values instead of
 * typed classes.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object JsonValueAdapter : Adapter<PartnerCouponCodeFragment.SuccessBodyRichText> {
  private val RESPONSE_NAMES: List<String> = listOf("json")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnerCouponCodeFragment.SuccessBodyRichText {
    var _json: Any? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // AnyAdapter accepts any JSON value here: object, array or scalar.
        0 -> _json = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing json field makes the !! throw.
    return PartnerCouponCodeFragment.SuccessBodyRichText(
      json = _json!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PartnerCouponCodeFragment.SuccessBodyRichText
  ) {
    writer.name("json")
    AnyAdapter.toJson(writer, customScalarAdapters, value.json)
  }
}
