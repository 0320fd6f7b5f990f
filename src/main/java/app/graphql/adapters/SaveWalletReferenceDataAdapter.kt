/*
 * Handles the data of the save wallet reference mutation. Its single required saveWalletReference
 * object is passed in both directions to TypenameWrapperAdapter2, wrapped with obj(true).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.SaveWalletReferenceMutation.Data
import app.graphql2.SaveWalletReferenceMutation.SaveWalletReference

/**
 * Data adapter for Data
 */
object SaveWalletReferenceDataAdapter : Adapter<Data> {

    /**
     * The response names of the object
     */
    private val RESPONSE_NAMES = listOf("saveWalletReference")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var saveWalletReference: SaveWalletReference? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object before TypenameWrapperAdapter2 reads it,
                // which lets an inner adapter rewind and read it again. toJson uses the same
                // wrapping, so both directions agree on the object braces.
                0 -> saveWalletReference =
                    TypenameWrapperAdapter2.obj(true)
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing saveWalletReference leaves the local null, and !! then throws
        // NullPointerException instead of returning Data.
        return Data(
            saveWalletReference = saveWalletReference!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("saveWalletReference")
        TypenameWrapperAdapter2.obj(true)
            .toJson(writer, customScalarAdapters, value.saveWalletReference)
    }
}
