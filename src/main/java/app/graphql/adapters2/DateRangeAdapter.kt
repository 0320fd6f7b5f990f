/*
 * Maps an OccurrencesFragment JSON object, with a required sys reference and optional startAt and
 * endAt instants, to and from its model. Parsing accepts the fields in any order through
 * RESPONSE_NAMES indices, hands sys to IdAdapter and both times to InstantAdapter. Serialization
 * writes them back in the fixed order sys, startAt, endAt.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import data.apollo.InstantAdapter
import java.time.Instant
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DateRangeAdapter : Adapter<OccurrencesFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OccurrencesFragment {
    var sys: OccurrencesFragment.Sys? = null
    var startAt: Instant? = null
    var endAt: Instant? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() consumes the braces of the nested object around IdAdapter, which itself reads only
        // the id field.
        0 -> sys = IdAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> startAt = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> endAt = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without a "sys" key leaves sys null and sys!! throws NullPointerException;
    // startAt and endAt may stay null.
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
    IdAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
    writer.name("startAt")
    InstantAdapter.nullable().toJson(writer, customScalarAdapters, value.startAt)
    writer.name("endAt")
    InstantAdapter.nullable().toJson(writer, customScalarAdapters, value.endAt)
  }

  private val RESPONSE_NAMES: List<String> = listOf("sys", "startAt", "endAt")
}
