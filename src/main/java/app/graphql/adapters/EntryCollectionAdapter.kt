package app.graphql.adapters

import app.graphql2.EntryDetailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the query's data object, whose only field is cfEntryCollection.
 */
object EntryCollectionAdapter : Adapter<EntryDetailQuery.Data2> {
  private val RESPONSE_NAMES = listOf("cfEntryCollection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailQuery.Data2 {
    var cfEntryCollection: EntryDetailQuery.CfEntryCollection? = null

    // If the name repeats, the last value wins.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      cfEntryCollection = ItemsResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }

    // A missing key and a JSON null both leave cfEntryCollection null; neither is an error.
    return EntryDetailQuery.Data2(
      cfEntryCollection = cfEntryCollection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailQuery.Data2) {
    writer.name("cfEntryCollection")
    // A null collection is written as JSON null.
    ItemsResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cfEntryCollection)
  }
}
