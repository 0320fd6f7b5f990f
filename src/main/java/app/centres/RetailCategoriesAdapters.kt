/*
 * Reads and writes RetailCategoriesQuery's response, whose only field is retailCategories, a
 * nullable list of objects.
 */
package app.centres

import app.graphql.RetailCategoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter of RetailCategoriesQuery: retailCategories { __typename ...categoryFragment },
 * each element read by CentreNodeAdapter.
 */
internal object RetailCategoriesAdapters : Adapter<RetailCategoriesQuery.Data> {
  private val RESPONSE_NAMES = listOf("retailCategories")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailCategoriesQuery.Data {
    var retailCategories: List<RetailCategoriesQuery.RetailCategory>? = null
    // The loop takes the retailCategories value when that name comes up and stops at -1, once the
    // object has no more names; if the field is absent, the list stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element so that its adapter can go back over the object it is
        // reading.
        0 -> retailCategories = CentreNodeAdapter.obj(true).list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RetailCategoriesQuery.Data(retailCategories = retailCategories)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RetailCategoriesQuery.Data) {
    writer.name("retailCategories")
    CentreNodeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.retailCategories)
  }
}
