/*
 * Reads and writes InstantEarnFragment through Apollo's JSON reader and writer. fromJson collects
 * the two optional strings by name index and then builds the fragment, and toJson emits both names
 * in a fixed order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InstantEarnFragmentAdapter : Adapter<InstantEarnFragment> {

    /**
     * The positions here (0 for successTitle, 1 for successBody) are the values the when in
     * fromJson matches.
     */
    private val RESPONSE_NAMES = listOf(
        "successTitle",
        "successBody"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstantEarnFragment {
        var successTitle: String? = null
        var successBody: String? = null

        // The loop stops once selectName returns something other than 0 or 1. Keys can come in
        // either order.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> successTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> successBody = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Either field is null when its key is absent or its value is JSON null.
        return InstantEarnFragment(
            successTitle = successTitle,
            successBody = successBody
        )
    }

    /**
     * Both names are always written, and null values go out as JSON null through the nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstantEarnFragment) {
        writer.name("successTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.successTitle)
        writer.name("successBody")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.successBody)
    }
}
