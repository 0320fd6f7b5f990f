/*
 * Writes the centerSlug and variant values of a TodayQuery as JSON. Reading in the other direction
 * always throws.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object CenterVariantInputAdapter : Adapter<TodayQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery {
    // Any attempt to parse fails at once, so this adapter is usable only for writing.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery) {
    writer.name("centerSlug")
    StringAdapter.toJson(writer, customScalarAdapters, value.centerSlug)
    // Both values are written through the non-null StringAdapter, in a fixed order after
    // centerSlug.
    writer.name("variant")
    StringAdapter.toJson(writer, customScalarAdapters, value.variant)
  }
}
