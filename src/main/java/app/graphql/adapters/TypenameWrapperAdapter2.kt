/*
 * Decodes and encodes SaveWalletReference, the result of SaveWalletReferenceMutation, as a
 * __typename string plus a fragment. fromJson first scans the object for __typename, then rewinds
 * the reader so WalletReferenceAdapter can read the fragment from the same object. writeValue
 * writes __typename first and then lets the fragment adapter add its own fields to the same open
 * object.
 */
package app.graphql.adapters

import app.graphql.adapters2.WalletReferenceAdapter
import app.graphql2.SaveWalletReferenceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter2 : Adapter<SaveWalletReferenceMutation.SaveWalletReference> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveWalletReferenceMutation.SaveWalletReference {
        // This stays null unless the scan meets __typename.
        var __typename: String? = null

        while(true) {
            when(reader.selectName(fieldNames)) {
                0 -> {
                    __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
            // The fragment reads the same object again from its start
            reader.rewind()
            // The fragment's result is kept as a separate value beside __typename. The fragment is
            // not merged into the outer fields.
            val walletReferenceFragment = WalletReferenceAdapter.fromJson(reader, customScalarAdapters)


        // __typename is required, so !! throws NullPointerException if the object did not contain
        // it.
        return SaveWalletReferenceMutation.SaveWalletReference(__typename!!, walletReferenceFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveWalletReferenceMutation.SaveWalletReference) {
        writeValue(writer, customScalarAdapters, value)

    }


    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveWalletReferenceMutation.SaveWalletReference) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before this call, so the fragment's fields go straight into the same
        // object, after __typename.
        WalletReferenceAdapter.toJson(writer, customScalarAdapters, value.walletReferenceFragment)

    }

    private val fieldNames = listOf("__typename")
}
