/*
 * Reads and writes one question entry of a competition: its __typename plus the fields handled by
 * QuizAdapter, all in the same JSON object. Reading takes two passes over that object, and writing
 * puts both parts into one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemAdapter : Adapter<CompetitionFragment.Item> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CompetitionFragment.Item {
        var __typename: String? = null

        // The loop only picks out __typename; whatever else the object holds is read by
        // QuizAdapter after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's own fields.
        reader.rewind()
        val questionFragment = QuizAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required, so a response without it throws here.
        return CompetitionFragment.Item(
            __typename = __typename!!,
            questionFragment = questionFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompetitionFragment.Item,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // QuizAdapter gets the same writer with no new name or object opened, so its output lands
        // in the same object after __typename.
        QuizAdapter.toJson(
            writer,
            customScalarAdapters,
            value.questionFragment,
        )
    }

    private val RESPONSE_NAMES = listOf(
        "__typename",
    )
}
