/*
 * Converts CompetitionFragment to and from Apollo JSON by reading its six fields by name into
 * locals and building the data class at the end. Strings and booleans go through Apollo's nullable
 * scalar adapters. questionsCollection goes to ListItemsAdapter, wrapped so that it handles its
 * own braces and a JSON null. Each name's position in RESPONSE_NAMES is the index fromJson
 * switches on, so that list and the branches must stay in step.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CompetitionFragmentAdapter : Adapter<CompetitionFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CompetitionFragment {
        // Every local starts null, so a field absent from the response stays null in the result
        // instead of failing.
        var faqUrl: String? = null
        var inCentrePresenceCheck: Boolean? = null
        var requiresQrCodeScan: Boolean? = null
        var successTitle: String? = null
        var successBody: String? = null
        var questionsCollection: CompetitionFragment.QuestionsCollection? = null

        while (true) {
            // selectName returns the position of the next name in RESPONSE_NAMES, for example 5
            // for questionsCollection; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> faqUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> inCentrePresenceCheck = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> requiresQrCodeScan = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> successTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> successBody = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads the nested object's braces around ListItemsAdapter, and nullable()
                // turns a JSON null into a null collection.
                5 -> questionsCollection =
                    ListItemsAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return CompetitionFragment(
            faqUrl = faqUrl,
            inCentrePresenceCheck = inCentrePresenceCheck,
            requiresQrCodeScan = requiresQrCodeScan,
            successTitle = successTitle,
            successBody = successBody,
            questionsCollection = questionsCollection,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompetitionFragment,
    ) {
        // Only name and value pairs are written, so the caller must already have opened the
        // enclosing object.
        writer.name("faqUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.faqUrl)
        writer.name("inCentrePresenceCheck")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inCentrePresenceCheck)
        writer.name("requiresQrCodeScan")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.requiresQrCodeScan)
        writer.name("successTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.successTitle)
        writer.name("successBody")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.successBody)
        writer.name("questionsCollection")
        ListItemsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.questionsCollection)
    }

    private val RESPONSE_NAMES = listOf(
        "faqUrl",
        "inCentrePresenceCheck",
        "requiresQrCodeScan",
        "successTitle",
        "successBody",
        "questionsCollection",
    )
}
