/*
 * Converts the ViewPlatesQuery data block, whose single currentUser field may be null or absent;
 * MiraVanAdapter parses and writes the user object itself.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.ViewPlatesQuery

object CurrentUserAdapter2 : Adapter<ViewPlatesQuery.Data> {
  private val RESPONSE_NAMES = listOf("currentUser")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ViewPlatesQuery.Data {
    var currentUser: ViewPlatesQuery.CurrentUser? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // MiraVanAdapter reads the inside of an object; obj() consumes the braces around
        // it.
        0 -> currentUser =
            MiraVanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // currentUser is passed through without !!, so both a missing key and a JSON null give Data
    // with currentUser = null.
    return ViewPlatesQuery.Data(currentUser = currentUser)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ViewPlatesQuery.Data,
  ) {
    writer.name("currentUser")
    // nullable() writes a JSON null when currentUser is null, so the key is always emitted.
    MiraVanAdapter.obj().nullable()
      .toJson(writer, customScalarAdapters,value.currentUser)
  }
}
