/*
 * Decodes and encodes ClaimPromotionRewardContent as a JSON object made of a type and three
 * optional strings. fromJson reads type through ClaimPromotionRewardResultContentTypeAdapter and
 * reads headline, instruction and moment as nullable strings. It then builds the content object,
 * and only type is required. writeValue emits the four fields in a fixed order into an object the
 * caller has opened.
 */
package app.graphql.adapters

import app.graphql.adapter.ClaimPromotionRewardResultContentTypeAdapter
import app.graphql2.ClaimPromotionRewardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.ClaimPromotionRewardResultContentType

object PromotionContentAdapter2 : Adapter<ClaimPromotionRewardMutation.ClaimPromotionRewardContent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ClaimPromotionRewardMutation.ClaimPromotionRewardContent {
        // Each local starts as null. For the three text fields, null covers both a missing field
        // and an explicit JSON null.
        var type: ClaimPromotionRewardResultContentType? = null
        var headline: String? = null
        var instruction: String? = null
        var moment: String? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // This branch uses the non-nullable type adapter, so a JSON null here is not
                // accepted as a value.
                0 -> type = ClaimPromotionRewardResultContentTypeAdapter
                    .fromJson(reader, customScalarAdapters)
                1 -> headline = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                2 -> instruction = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                3 -> moment = NullableStringAdapter.fromJson(reader,
                    customScalarAdapters)
                else -> break@loop
            }
        }

        // type is required, so !! throws NullPointerException if it never appeared. For
        // {"type":X,"headline":"Hi"}, with X being any value the type adapter accepts, the object
        // has headline "Hi" and a null instruction and moment.
        return ClaimPromotionRewardMutation.ClaimPromotionRewardContent(
            type = type!!,
            headline = headline,
            instruction = instruction,
            moment = moment
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimPromotionRewardMutation.ClaimPromotionRewardContent
    ) {
        writeValue(writer, customScalarAdapters, value)
    }


    /**
     * Null text fields are written as JSON null, so the output always carries all four names.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
    ClaimPromotionRewardMutation.ClaimPromotionRewardContent) {
        writer.name("type")
        ClaimPromotionRewardResultContentTypeAdapter.toJson(writer,
            customScalarAdapters, value.type)
        writer.name("headline")
        NullableStringAdapter.toJson(writer,
            customScalarAdapters, value.headline)
        writer.name("instruction")
        NullableStringAdapter.toJson(writer,
            customScalarAdapters, value.instruction)
        writer.name("moment")
        NullableStringAdapter.toJson(writer,
            customScalarAdapters, value.moment)
    }

    /**
     * The list order fixes the indices 0 to 3 in fromJson.
     */
    private val fieldNames = listOf("type", "headline", "instruction", "moment")

}
