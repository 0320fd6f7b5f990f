/*
 * Maps an experiences collection object to and from OfferArticleDetail.ExperiencesCollection
 * through its single required items array.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ItemsAdapter2 : Adapter<OfferArticleDetail.ExperiencesCollection> {
  private val FIELD_NAMES: List<String> = listOf(
    "items",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferArticleDetail.ExperiencesCollection {
    var items: List<OfferArticleDetail.Item?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Each array element goes through TitleSlugAdapter2 inside two wrappers: obj() supplies
        // the element's object braces, and nullable() turns a JSON null element into a null entry.
        0 -> items = TitleSlugAdapter2.obj().nullable().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // A missing items key leaves the local null and the !! throws, so items must be present even
    // though its entries may be null.
    return OfferArticleDetail.ExperiencesCollection(items = items!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferArticleDetail.ExperiencesCollection,
  ) {
    writer.name("items")
    TitleSlugAdapter2.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
  }
}
