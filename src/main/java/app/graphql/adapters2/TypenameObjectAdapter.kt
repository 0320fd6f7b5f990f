/*
 * Reads a wallet reference as its __typename plus a WalletReferenceAdapter fragment parsed from
 * the same JSON object. fromJson makes two passes: first it scans for __typename, then it rewinds
 * the reader so the fragment adapter sees the object's fields again.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameObjectAdapter : Adapter<GiftCardFragment.WalletReference> {
    private val TYPENAME_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GiftCardFragment.WalletReference {
        var typename: String? = null
        while (reader.selectName(TYPENAME_KEYS) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        val walletReferenceFragment = WalletReferenceAdapter.fromJson(reader, customScalarAdapters)
        return GiftCardFragment.WalletReference(typename!!, walletReferenceFragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GiftCardFragment.WalletReference
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same object right after __typename. This matches the
        // two-pass read, so the output stays one flat object and not a nested one.
        WalletReferenceAdapter.toJson(writer, customScalarAdapters, value.walletReferenceFragment)
    }
}
