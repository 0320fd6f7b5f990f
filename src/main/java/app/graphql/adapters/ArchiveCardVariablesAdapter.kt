/*
 * Writes the variables of ArchiveCardMutation into a request body. Its only variable, input, goes
 * out as a nested object through ReferenceStatusAdapter, and obj() opens and closes the braces
 * around it. Reading these variables back is not supported.
 */
package app.graphql.adapters

import app.graphql.adapter.ReferenceStatusAdapter
import app.graphql2.ArchiveCardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ArchiveCardVariablesAdapter : Adapter<ArchiveCardMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ArchiveCardMutation {
    // Variables are only ever written, never parsed from a response, so any attempt to read them
    // throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ArchiveCardMutation
  ) {
    writer.name("input")
    ReferenceStatusAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }
}
