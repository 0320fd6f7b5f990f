package app.graphql.adapters

import app.graphql2.EnterInstantDrawMutation
import app.graphql2.EnterInstantDrawMutation.EnterInstantDraw
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response data of EnterInstantDrawMutation. Its single field is required.
 */
object EnterInstantDrawAdapter : Adapter<EnterInstantDrawMutation.Data2> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "enterInstantDraw",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterInstantDrawMutation.Data2 {
        var enterInstantDraw: EnterInstantDraw? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper, so a JSON null value for this key fails inside
                // the object adapter.
                0 -> enterInstantDraw = PromotionPayloadAdapter.obj().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException if enterInstantDraw never appeared in the object.
        return EnterInstantDrawMutation.Data2(
            enterInstantDraw = enterInstantDraw!!,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EnterInstantDrawMutation.Data2,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EnterInstantDrawMutation.Data2,
    ) {
        writer.name("enterInstantDraw")
        PromotionPayloadAdapter.obj().toJson(writer, customScalarAdapters,
                value.enterInstantDraw)
    }
}
