/*
 * Converts a question fragment's answers collection to and from JSON as one list whose entries may
 * be null; both directions wrap TypenameMetadataAdapter the same way, so a written value reads
 * back with the same shape.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AnswersCollectionAdapter : Adapter<QuestionFragment.AnswersCollection> {
    private val RESPONSE_NAMES = listOf(
        "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestionFragment.AnswersCollection {
        var items: List<QuestionFragment.Item?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each object, nullable() admits null entries and list() handles
                // the array, so [{...}, null] reads as two items with the second null.
                0 -> items = TypenameMetadataAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // items is required: if the key never appeared, the !! throws here.
        return QuestionFragment.AnswersCollection(
            items = items!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestionFragment.AnswersCollection) {
        writeItems(writer, customScalarAdapters, value)
    }

    fun writeItems(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestionFragment.AnswersCollection) {
        writer.name("items")
        TypenameMetadataAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
}
