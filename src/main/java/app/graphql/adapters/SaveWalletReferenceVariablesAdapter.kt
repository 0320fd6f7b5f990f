/*
 * Encodes the variables of SaveWalletReferenceMutation as JSON and refuses to decode them.
 * writeValue emits one input field, and its object body comes from CardReferenceAdapter, wrapped
 * by obj() so it gets its own braces.
 */
package app.graphql.adapters

import app.graphql.adapter.CardReferenceAdapter
import app.graphql2.SaveWalletReferenceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SaveWalletReferenceVariablesAdapter : Adapter<SaveWalletReferenceMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            SaveWalletReferenceMutation {
        // Decoding is not supported, so every call throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: SaveWalletReferenceMutation) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
    SaveWalletReferenceMutation) {
        // The enclosing object must already be open. Only this one field is added to it.
        writer.name("input")
        CardReferenceAdapter.obj().toJson(writer, customScalarAdapters,
            value.input)
    }
}
