/*
 * Maps the data object of EnterCompetitionMutation, which carries a single enterCompetition field.
 * ResultEnvelopeAdapter handles the nested object, with obj() adding its braces and nullable()
 * turning a JSON null into a null field.
 */
package app.graphql.adapters

import app.graphql2.EnterCompetitionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Custom ApolloAdapter to define the GraphQL [EnterCompetitionMutation.Data][EnterCompetitionMutation.Data]
 * type.
 */
object EnterCompetitionAdapter : Adapter<EnterCompetitionMutation.Data> {
    /**
     * Index 0 of this list is the enterCompetition branch in fromJson; adding a second field would
     * need both a new name here and a matching branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("enterCompetition")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterCompetitionMutation.Data {
        var enterCompetition: EnterCompetitionMutation.EnterCompetition? = null
        reader@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enterCompetition = ResultEnvelopeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }
        // If enterCompetition never appears, the result is built with null rather than failing.
        return EnterCompetitionMutation.Data(enterCompetition = enterCompetition)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnterCompetitionMutation.Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Emits no braces of its own.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnterCompetitionMutation.Data) {
        writer.name("enterCompetition")
        ResultEnvelopeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.enterCompetition)
    }
}
