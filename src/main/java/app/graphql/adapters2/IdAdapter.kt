/*
 * Converts OccurrencesFragment.Sys, the nested sys object that carries a required string id, for
 * DateRangeAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object IdAdapter : Adapter<OccurrencesFragment.Sys> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccurrencesFragment.Sys {
    var id: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is non-null, so a JSON null id fails inside it rather than being stored.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "id" never appears, the local stays null and id!! throws NullPointerException.
    return OccurrencesFragment.Sys(
        id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OccurrencesFragment.Sys,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  private val RESPONSE_NAMES: List<String> = listOf("id")
}
