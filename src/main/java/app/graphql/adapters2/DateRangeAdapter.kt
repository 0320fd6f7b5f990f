package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import data.apollo.InstantAdapter
import java.time.Instant

/**
 * Reads the sys reference and an optional start and end time.
 */
object DateRangeAdapter : Adapter<OccurrencesFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OccurrencesFragment {
    var sys: Sys? = null
    var startAt: Instant? = null
    var endAt: Instant? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // sys is a required nested object, and IdAdapter itself throws if its id is missing.
        0 -> sys = Adapters.`obj`(IdAdapter, false).fromJson(reader, customScalarAdapters)
        // Instants are parsed by InstantAdapter; a JSON null gives null rather than reaching that
        // adapter.
        1 -> startAt = Adapters.nullable(InstantAdapter).fromJson(reader, customScalarAdapters)
        2 -> endAt = Adapters.nullable(InstantAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if sys was absent. startAt and endAt may stay null.
    return OccurrencesFragment(
        sys = sys!!,
        startAt = startAt,
        endAt = endAt
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OccurrencesFragment,
  ) {
    writer.name("sys")
    Adapters.`obj`(IdAdapter, false).toJson(writer, customScalarAdapters, value.sys)
    writer.name("startAt")
    Adapters.nullable(InstantAdapter).toJson(writer, customScalarAdapters, value.startAt)
    writer.name("endAt")
    Adapters.nullable(InstantAdapter).toJson(writer, customScalarAdapters, value.endAt)
  }

  private val RESPONSE_NAMES: List<String> = listOf("sys", "startAt", "endAt")
}
