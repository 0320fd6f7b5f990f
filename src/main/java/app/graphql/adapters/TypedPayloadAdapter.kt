package app.graphql.adapters

import app.graphql.adapters2.GiftCardFragmentAdapter
import app.graphql2.ArchiveCardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename and then the gift card fragment from one JSON object. The rewind below needs
 * the buffered obj(true) wrapper.
 */
object TypedPayloadAdapter : Adapter<ArchiveCardMutation.UpdateDigitalGiftCardDisplayStatus> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArchiveCardMutation.UpdateDigitalGiftCardDisplayStatus {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is taken on this pass. The fragment reads the rest after the
                // rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object, so start over from its beginning
        reader.rewind()
        val giftCardFragment = GiftCardFragmentAdapter.fromJson(reader, customScalarAdapters)

        // typename is required, so the !! throws if it never appeared.
        return ArchiveCardMutation.UpdateDigitalGiftCardDisplayStatus(typename!!, giftCardFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArchiveCardMutation.UpdateDigitalGiftCardDisplayStatus) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Fragment fields are written into the same object right after __typename, with no nested
        // name.
        GiftCardFragmentAdapter.toJson(writer, customScalarAdapters, value.giftCardFragment)
    }
}
