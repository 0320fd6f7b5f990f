/*
 * Maps promotion content in EnterCompetitionMutation between JSON and
 * EnterCompetitionMutation.Content, whose type, headline and instruction are all optional. Each
 * field is read by name in any order and written back in the fixed order of RESPONSE_NAMES, with
 * type delegated to PromotionContentTypeAdapter.
 */
package app.graphql.adapters

import app.graphql.adapter.PromotionContentTypeAdapter
import app.graphql2.EnterCompetitionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import v2.type.PromotionContentType

/**
 * Custom ApolloAdapter to handle PromotionContent output types.
 */
object PromotionContentAdapter : Adapter<EnterCompetitionMutation.Content> {
    /**
     * Positions 0, 1 and 2 correspond to type, headline and instruction in the when branches of
     * fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("type", "headline", "instruction")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterCompetitionMutation.Content {
        var type: PromotionContentType?= null
        var headline: String? = null
        var instruction: String? = null
        reader@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() returns null for a JSON null before PromotionContentTypeAdapter sees
                // the value, so only non-null values are converted to PromotionContentType.
                0 -> type = PromotionContentTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> instruction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }
        // No field is checked for presence, so an object missing any or all of them yields a
        // Content with those values null.
        return EnterCompetitionMutation.Content(type = type, headline = headline,instruction = instruction)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnterCompetitionMutation.Content) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnterCompetitionMutation.Content) {
        writer.name("type")
        PromotionContentTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
        writer.name("headline")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
        writer.name("instruction")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.instruction)
    }
}
