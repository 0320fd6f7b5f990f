/*
 * Writes the single token variable of AcceptInvitationMutation as a string named token. The
 * reverse direction throws IllegalStateException, since this type is only written as input.
 */
package app.graphql.adapters

import app.graphql2.AcceptInvitationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenInputAdapter : Adapter<AcceptInvitationMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInvitationMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInvitationMutation) {
        writer.name("token")
        // The token must be non-null, because StringAdapter works on String.
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
