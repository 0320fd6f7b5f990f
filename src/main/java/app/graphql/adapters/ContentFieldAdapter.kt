/*
 * Maps the result part of the enter-competition mutation between JSON and Result. Its one nested
 * "content" object goes to PromotionContentAdapter in both directions.
 */
package app.graphql.adapters

import app.graphql2.EnterCompetitionMutation.Content
import app.graphql2.EnterCompetitionMutation.Result
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Result has one optional field and nothing required. An empty object decodes without error.
 */
object ContentFieldAdapter : Adapter<Result> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "content",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Result {
        var content: Content? = null
        while (true) {
            // Index 0 is the only match, and any other selectName result stops the loop. A JSON
            // null for "content" comes back as null from nullable() without reaching
            // PromotionContentAdapter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> content = PromotionContentAdapter.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return Result(
            content = content,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Result,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Result,
    ) {
        // The "content" key is always written, so a null content becomes an explicit JSON null
        // rather than a missing key.
        writer.name("content")
        PromotionContentAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.content)
    }
}
