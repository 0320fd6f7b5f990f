/*
 * Converts the optional message object of an instant draw result, holding a title and a body,
 * between JSON and EnterInstantDrawMutation.Message. PromotionPayloadAdapter reaches it through
 * obj().nullable().
 */
package app.graphql.adapters

import app.graphql2.EnterInstantDrawMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleBodyAdapter2 : Adapter<EnterInstantDrawMutation.Message> {
    private val RESPONSE_NAMES = listOf("title", "body")

    /**
     * Unlike the other response adapters here, nothing is forced with !!. A missing or JSON-null
     * title or body leaves that field null, so an object holding only a title gives a Message
     * whose body is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterInstantDrawMutation.Message {
        var title: String? = null
        var body: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return EnterInstantDrawMutation.Message(
            title = title,
            body = body
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnterInstantDrawMutation.Message) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("body")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
    }
}
