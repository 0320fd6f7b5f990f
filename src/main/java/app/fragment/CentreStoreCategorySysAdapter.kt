/*
 * Converts CentreStoreCategoryFragment.Sys to and from JSON through its single required id string.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CentreStoreCategorySysAdapter : Adapter<CentreStoreCategoryFragment.Sys> {
  private val RESPONSE_NAMES: List<String> = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CentreStoreCategoryFragment.Sys {
    var id: String? = null
    while (true) {
      // Any result from selectName other than 0 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no "id" key was read, id stays null and the !! throws NullPointerException.
    return CentreStoreCategoryFragment.Sys(
      id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CentreStoreCategoryFragment.Sys
  ) {
    // Writes only the id pair; the caller opens and closes the enclosing object.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
