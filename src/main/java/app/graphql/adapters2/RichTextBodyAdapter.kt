/*
 * Reads and writes PartnerCouponCodeFragment, whose only field, successBodyRichText, is an object
 * decoded by JsonValueAdapter. obj() handles that object's braces, and nullable() lets the field
 * be JSON null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object RichTextBodyAdapter : Adapter<PartnerCouponCodeFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("successBodyRichText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnerCouponCodeFragment {
    var _successBodyRichText: PartnerCouponCodeFragment.SuccessBodyRichText? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _successBodyRichText =
            JsonValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the id adapters, this one uses no !!: an absent or null successBodyRichText yields a
    // fragment whose field is null.
    return PartnerCouponCodeFragment(
      successBodyRichText = _successBodyRichText
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PartnerCouponCodeFragment
  ) {
    // A null value is written as JSON null, not left out.
    writer.name("successBodyRichText")
    JsonValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.successBodyRichText)
  }
}
