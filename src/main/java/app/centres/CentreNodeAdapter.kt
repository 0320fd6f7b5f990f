/*
 * Reads and writes one RetailCategoriesQuery.RetailCategory by combining its __typename with
 * fields that CategoryFragmentAdapter reads from the same JSON object. fromJson makes two passes:
 * it first picks out __typename, then rewinds so the fragment adapter can read the object again.
 * toJson writes __typename and then the fragment's fields into that same object.
 */
package app.centres

import app.fragment.CategoryFragmentAdapter
import app.graphql.RetailCategoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object CentreNodeAdapter : Adapter<RetailCategoriesQuery.RetailCategory> {
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailCategoriesQuery.RetailCategory {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // reposition the reader before the fragment reads the same object
    reader.rewind()
    val categoryFragment = CategoryFragmentAdapter.fromJson(reader, customScalarAdapters)
    // The __typename!! check throws when the object carried no __typename.
    return RetailCategoriesQuery.RetailCategory(
        __typename = __typename!!,
        categoryFragment = categoryFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RetailCategoriesQuery.RetailCategory) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its names straight after __typename without opening a nested object, so
    // the output stays one flat object.
    CategoryFragmentAdapter.toJson(writer, customScalarAdapters, value.categoryFragment)
  }
}
