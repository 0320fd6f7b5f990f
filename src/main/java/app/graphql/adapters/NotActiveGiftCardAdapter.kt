/*
 * Maps the data object of NotActiveDigitalGiftCardQuery, whose single notActiveDigitalGiftCard
 * field is handed to TypenamedNotActiveGiftCardAdapter. Reading goes through obj(true) so that
 * adapter can read its object twice, first for __typename and then through the fragment adapter.
 * Writing uses the same wrapper, made nullable, so a null card becomes JSON null.
 */
package app.graphql.adapters

import app.graphql2.NotActiveDigitalGiftCardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Custom Adapter for the [NotActiveDigitalGiftCardQuery.Data]
 */
object NotActiveGiftCardAdapter : Adapter<NotActiveDigitalGiftCardQuery.Data> {
    /**
     * Index 0 here selects the card branch in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("notActiveDigitalGiftCard")
    override fun fromJson(reader: JsonReader,customScalarAdapters: CustomScalarAdapters): NotActiveDigitalGiftCardQuery.Data {
        var notActiveDigitalGiftCard: NotActiveDigitalGiftCardQuery.NotActiveDigitalGiftCard? = null
        reader@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object in memory before TypenamedNotActiveGiftCardAdapter
                // reads it. That buffering is what lets its rewind() read the object a second
                // time.
                0 -> notActiveDigitalGiftCard = TypenamedNotActiveGiftCardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }
        // An absent notActiveDigitalGiftCard field leaves the card null instead of raising an
        // error.
        return NotActiveDigitalGiftCardQuery.Data(notActiveDigitalGiftCard = notActiveDigitalGiftCard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotActiveDigitalGiftCardQuery.Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Only the name and value are written here; the data object's own braces come from the caller.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotActiveDigitalGiftCardQuery.Data) {
        writer.name("notActiveDigitalGiftCard")
        TypenamedNotActiveGiftCardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.notActiveDigitalGiftCard)
    }
}
