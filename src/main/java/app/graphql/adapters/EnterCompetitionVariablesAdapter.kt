/*
 * Serializes the enter-competition mutation's variables by writing the single "input" variable
 * through OfferCentreQuestionsInputAdapter, and never reads them back.
 */
package app.graphql.adapters

import app.graphql.adapter.OfferCentreQuestionsInputAdapter
import app.graphql2.EnterCompetitionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object EnterCompetitionVariablesAdapter : Adapter<EnterCompetitionMutation> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterCompetitionMutation {
        // Reading is not supported, so every call throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EnterCompetitionMutation,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EnterCompetitionMutation,
    ) {
        // Emits just the "input" pair: obj() opens and closes an object around the input's own
        // fields, while the outer object belongs to the caller.
        writer.name("input")
        OfferCentreQuestionsInputAdapter.obj().toJson(writer, customScalarAdapters,
                value.input)
    }
}
