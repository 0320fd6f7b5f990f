/*
 * Handles LatestTermsVersionQuery.HomepageCollection, a wrapper around a required items array. Its
 * elements are nullable HomepageItem objects decoded by TermsAndConditionsVersionAdapter.
 * NationalHomepageCollectionAdapter calls this adapter for its cfNationalHomepageCollection field.
 */
package app.graphql.adapters

import app.graphql2.LatestTermsVersionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsListAdapter : Adapter<LatestTermsVersionQuery.HomepageCollection> {
  private val FIELD_NAMES = listOf(
    "items"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestTermsVersionQuery.HomepageCollection {
    var _items: List<LatestTermsVersionQuery.HomepageItem?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // An empty JSON array yields an empty list, and a null element stays a null entry rather
        // than being dropped.
        0 -> _items = TermsAndConditionsVersionAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // !! turns an absent items field into a NullPointerException, because the list is not
    // optional.
    return LatestTermsVersionQuery.HomepageCollection(
      items = _items!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestTermsVersionQuery.HomepageCollection) {
    writer.name("items")
    TermsAndConditionsVersionAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
  }
}
