/*
 * Converts the top-level data of LatestTermsVersionQuery between JSON and LatestTermsVersionData.
 * The JSON name cfNationalHomepageCollection is stored in the Kotlin property collection, so
 * reading and writing must each translate between the two names. The nested object goes through
 * ItemsListAdapter, and then through TermsAndConditionsVersionAdapter for each item.
 */
package app.graphql.adapters

import app.graphql2.LatestTermsVersionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NationalHomepageCollectionAdapter : Adapter<LatestTermsVersionQuery.LatestTermsVersionData> {
  private val FIELD_NAMES = listOf(
    "cfNationalHomepageCollection"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestTermsVersionQuery.LatestTermsVersionData {
    var _cfNationalHomepageCollection: LatestTermsVersionQuery.HomepageCollection? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // With nullable(), a JSON null or an absent field leaves collection null, unlike the
        // required items list inside it.
        0 -> _cfNationalHomepageCollection = ItemsListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LatestTermsVersionQuery.LatestTermsVersionData(
      collection = _cfNationalHomepageCollection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestTermsVersionQuery.LatestTermsVersionData) {
    // Writes under the JSON name, not the Kotlin property name, so fromJson can read the output
    // back.
    writer.name("cfNationalHomepageCollection")
    ItemsListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
  }
}
