/*
 * Converts the enterInstantDraw payload of EnterInstantDrawMutation between JSON and its model.
 * result is required and handled by InstantPromotionResultAdapter. message is an optional
 * title/body object handled by TitleBodyAdapter2. couponCode is an optional string.
 */
package app.graphql.adapters

import app.graphql.adapter.InstantPromotionResultAdapter
import app.graphql2.EnterInstantDrawMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import v2.type.InstantPromotionResult

object PromotionPayloadAdapter : Adapter<EnterInstantDrawMutation.EnterInstantDraw> {
    /**
     * The order fixes the selectName indices: 0 is result, 1 is message and 2 is couponCode.
     */
    private val RESPONSE_NAMES = listOf("result", "message", "couponCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterInstantDrawMutation.EnterInstantDraw {
        var result: InstantPromotionResult? = null
        var message: EnterInstantDrawMutation.Message? = null
        var couponCode: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = InstantPromotionResultAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns JSON null into a null Message instead of passing it to
                // TitleBodyAdapter2. obj() handles the braces when an object is present.
                1 -> message = TitleBodyAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> couponCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only result is forced with !!. A response holding just result yields a payload whose
        // message and couponCode are null, while one lacking result throws NullPointerException.
        return EnterInstantDrawMutation.EnterInstantDraw(
            result = result!!,
            message = message,
            couponCode = couponCode
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EnterInstantDrawMutation.EnterInstantDraw
    ) {
        writer.name("result")
        InstantPromotionResultAdapter.toJson(writer, customScalarAdapters, value.result)

        writer.name("message")
        TitleBodyAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.message)

        writer.name("couponCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponCode)
    }
}
