/*
 * Reads and writes the data of ArchiveCardMutation. Its single field holds the display status
 * payload, which TypedPayloadAdapter parses.
 */
package app.graphql.adapters

import app.graphql2.ArchiveCardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object DisplayStatusMutationAdapter : Adapter<ArchiveCardMutation.Data> {
    private val RESPONSE_NAMES = listOf("updateDigitalGiftCardDisplayStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArchiveCardMutation.Data {
        var updateDigitalGiftCardDisplayStatus: ArchiveCardMutation.UpdateDigitalGiftCardDisplayStatus? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole payload object first, which lets TypedPayloadAdapter
                // rewind and read the same object a second time for the fragment.
                0 -> updateDigitalGiftCardDisplayStatus = TypedPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The payload is non-null, so a response without this field makes !! throw.
        return ArchiveCardMutation.Data(updateDigitalGiftCardDisplayStatus!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArchiveCardMutation.Data) {
        writer.name("updateDigitalGiftCardDisplayStatus")
        TypedPayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateDigitalGiftCardDisplayStatus)
    }
}
