/*
 * Maps the instant-draw fragment's seven optional fields, a mix of strings and booleans, between
 * Apollo's JSON reader and writer and InstantDrawFragment. fromJson matches each incoming key to
 * an index in RESPONSE_NAMES and stores the value in a local variable, then builds the fragment
 * once the loop stops. toJson writes all seven names back in a fixed order. Both methods and the
 * name list must stay in step when a field is added or moved.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InstantDrawFragmentAdapter : Adapter<InstantDrawFragment> {

    /**
     * Each name's position is the number the when in fromJson matches on. Inserting a name in the
     * middle shifts every later index, and the branches below must be renumbered to match.
     */
    private val RESPONSE_NAMES = listOf(
        "callToAction",
        "faqUrl",
        "inCentrePresenceCheck",
        "sendSuccessEmail",
        "successEmailAdditionalCopy",
        "successTitle",
        "successBody"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstantDrawFragment {
        var callToAction: String? = null
        var faqUrl: String? = null
        var inCentrePresenceCheck: Boolean? = null
        var sendSuccessEmail: Boolean? = null
        var successEmailAdditionalCopy: String? = null
        var successTitle: String? = null
        var successBody: String? = null

        // Keys may arrive in any order. If a key appears twice, the later value overwrites the
        // earlier one because each branch just reassigns its local.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> callToAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> faqUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The two flags use the nullable boolean adapter, so a JSON null or a missing key
                // both leave them null, not false.
                2 -> inCentrePresenceCheck = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> sendSuccessEmail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> successEmailAdditionalCopy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> successTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> successBody = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No field here is required, so a missing key yields null for that property and never
        // throws.
        return InstantDrawFragment(
            callToAction = callToAction,
            faqUrl = faqUrl,
            inCentrePresenceCheck = inCentrePresenceCheck,
            sendSuccessEmail = sendSuccessEmail,
            successEmailAdditionalCopy = successEmailAdditionalCopy,
            successTitle = successTitle,
            successBody = successBody
        )
    }

    /**
     * Every name is written, even when its value is null; the nullable adapters then emit JSON
     * null, so the output always carries all seven keys in this order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstantDrawFragment) {
        writer.name("callToAction")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.callToAction)
        writer.name("faqUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.faqUrl)
        writer.name("inCentrePresenceCheck")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inCentrePresenceCheck)
        writer.name("sendSuccessEmail")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendSuccessEmail)
        writer.name("successEmailAdditionalCopy")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.successEmailAdditionalCopy)
        writer.name("successTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.successTitle)
        writer.name("successBody")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.successBody)
    }
}
