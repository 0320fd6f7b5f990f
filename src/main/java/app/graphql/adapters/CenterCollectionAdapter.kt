/*
 * Maps the top-level data of TodayQuery, a single nullable cfCenterCollection object, to and from
 * JSON. It delegates to CollectionItemsAdapter, which in turn handles the items list inside it.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CenterCollectionAdapter : Adapter<TodayQuery.Data> {
  private val FIELD_NAMES = listOf(
    "cfCenterCollection"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.Data {
    var _cfCenterCollection: TodayQuery.CfCenterCollection? = null

    // Only index 0 (cfCenterCollection) is stored, and the loop stops on any other selectName
    // result. If the field never appeared, it stays null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _cfCenterCollection = CollectionItemsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TodayQuery.Data(
      cfCenterCollection = _cfCenterCollection
    )
  }

  /**
   * Writes only the field name and its value; the enclosing braces must come from the caller,
   * since no beginObject is issued here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.Data) {
    writer.name("cfCenterCollection")
    CollectionItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cfCenterCollection)
  }
}
