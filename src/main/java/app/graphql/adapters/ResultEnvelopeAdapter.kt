/*
 * Maps the enterCompetition payload of the mutation between JSON and EnterCompetition: a required
 * integer code, a required message string and an optional result object handled by
 * ContentFieldAdapter. Reading gathers the three keys into locals and builds the object after the
 * loop. Writing emits them as code, message, result.
 */
package app.graphql.adapters

import app.graphql2.EnterCompetitionMutation.EnterCompetition
import app.graphql2.EnterCompetitionMutation.Result
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ResultEnvelopeAdapter : Adapter<EnterCompetition> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "code",
        "message",
        "result",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterCompetition {
        // code and message start as null so the !! checks below can tell whether their keys were
        // seen.
        var code: Int? = null
        var message: String? = null
        var result: Result? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> result = ContentFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response missing "code" or "message" throws NullPointerException here, while a missing
        // or null "result" just leaves result null. For example, {"code":0,"message":"ok"} decodes
        // with result = null.
        return EnterCompetition(
            code = code!!,
            message = message!!,
            result = result,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EnterCompetition,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EnterCompetition,
    ) {
        writer.name("code")
        IntAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        // "result" is always written, so a null result appears as an explicit JSON null.
        writer.name("result")
        ContentFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.result)
    }
}
