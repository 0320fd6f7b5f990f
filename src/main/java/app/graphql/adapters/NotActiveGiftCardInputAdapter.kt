package app.graphql.adapters

import app.graphql2.NotActiveDigitalGiftCardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of [NotActiveDigitalGiftCardQuery]. It is an input type,
 * so reading it is not supported.
 */
object NotActiveGiftCardInputAdapter : Adapter<NotActiveDigitalGiftCardQuery> {
    /**
     * This always throws. Variables are written only.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotActiveDigitalGiftCardQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotActiveDigitalGiftCardQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * The link code is sent under the variable name "q", which must match the variable the operation
     * declares. StringAdapter requires it to be non-null.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotActiveDigitalGiftCardQuery) {
        writer.name("q")
        StringAdapter.toJson(writer, customScalarAdapters, value.q)
    }
}
