/*
 * Writes the invitation query's single token variable as a JSON string field. Decoding is rejected
 * because the type is only used as an input.
 */
package app.graphql.adapters

import app.graphql2.ShowInvitationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenInputAdapter2 : Adapter<ShowInvitationQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ShowInvitationQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShowInvitationQuery
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShowInvitationQuery
    ) {
        // The field name is written without opening an object, so the caller must already be
        // inside one.
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
