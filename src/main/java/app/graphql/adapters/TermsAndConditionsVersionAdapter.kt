/*
 * Reads and writes one HomepageItem of LatestTermsVersionQuery, which holds only an optional
 * termsAndConditionsVersion integer. ItemsListAdapter applies it to each element of the items
 * array.
 */
package app.graphql.adapters

import app.graphql2.LatestTermsVersionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TermsAndConditionsVersionAdapter : Adapter<LatestTermsVersionQuery.HomepageItem> {
  private val FIELD_NAMES = listOf(
    "termsAndConditionsVersion"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestTermsVersionQuery.HomepageItem {
    var _termsAndConditionsVersion: Int? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // NullableIntAdapter accepts a number or JSON null. So {"termsAndConditionsVersion": null}
        // and an object without the field both yield a HomepageItem whose version is null.
        0 -> _termsAndConditionsVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LatestTermsVersionQuery.HomepageItem(
      termsAndConditionsVersion = _termsAndConditionsVersion
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestTermsVersionQuery.HomepageItem) {
    writer.name("termsAndConditionsVersion")
    // When the version is absent, null is written explicitly, so the key is always present in the
    // output.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.termsAndConditionsVersion)
  }
}
