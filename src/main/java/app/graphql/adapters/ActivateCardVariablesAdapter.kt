/*
 * Serializes the variables of ActivateCardMutation as one "input" field whose object body
 * LinkCodeAdapter writes inside the braces that obj() adds; reading them back is refused.
 */
package app.graphql.adapters

import app.graphql.adapter.LinkCodeAdapter
import app.graphql2.ActivateCardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ActivateCardVariablesAdapter : Adapter<ActivateCardMutation> {
    /**
     * These variables are only ever written, so any attempt to parse them throws
     * IllegalStateException through error().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateCardMutation =
        error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateCardMutation) {
        // Only this name and its value are emitted, so the caller must already have opened the
        // enclosing JSON object.
        writer.name("input")
        LinkCodeAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
