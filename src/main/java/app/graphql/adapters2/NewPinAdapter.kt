/*
 * Reads and writes the single newPIN field of a gift card PIN object as a GiftCardPinFragment.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NewPinAdapter : Adapter<GiftCardPinFragment> {
    private val PIN_KEYS = listOf("newPIN")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GiftCardPinFragment {
        var newPin: String? = null
        // Reading continues only while the selected name is newPIN, and any other result stops it.
        // If newPIN never appeared, newPin stays null and the assertion below throws a
        // NullPointerException.
        while (reader.selectName(PIN_KEYS) == 0) {
            newPin = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        return GiftCardPinFragment(newPin = newPin!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GiftCardPinFragment
    ) {
        writer.name("newPIN")
        StringAdapter.toJson(writer, customScalarAdapters, value.newPin)
    }

}
