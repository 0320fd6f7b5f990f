/*
 * Converts one trading-hour entry between its snake_case JSON keys and CentreFragment.TradingHour.
 * fromJson gathers the five fields in whatever order the reader presents them and checks the
 * required ones only when it constructs the result. toJson emits all five names in a fixed order,
 * while the caller's obj() wrapper supplies the braces. hour_type is the only field that may be
 * null.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("RemoveRedundantQualifierName", "NestedLambdaShadowedImplicitParameter")
internal object OpeningHoursAdapter : Adapter<CentreFragment.TradingHour> {

    private val RESPONSE_NAMES = listOf("hour_type",
            "closed",
            "closing_time",
            "opening_time",
            "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentreFragment.TradingHour {
        var hourType: String? = null
        var closed: Boolean? = null
        var closingTime: String? = null
        var openingTime: String? = null
        var description: String? = null
        while (true) {
          // A key that appears twice overwrites its earlier value, because each branch simply
          // reassigns the local.
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> hourType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> closed = BooleanAdapter.fromJson(reader, customScalarAdapters)
            2 -> closingTime = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> openingTime = StringAdapter.fromJson(reader, customScalarAdapters)
            4 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // closed, closing_time, opening_time and description must all be present, or the matching
        // !! throws on the null local. A missing hour_type just gives null.
        return CentreFragment.TradingHour(
          hourType = hourType,
          closed = closed!!,
          closingTime = closingTime!!,
          openingTime = openingTime!!,
          description = description!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CentreFragment.TradingHour
    ) {
        writer.name("hour_type")
        // hour_type is written even when null, so the output always carries all five keys.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hourType)
        writer.name("closed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.closed)
        writer.name("closing_time")
        StringAdapter.toJson(writer, customScalarAdapters, value.closingTime)
        writer.name("opening_time")
        StringAdapter.toJson(writer, customScalarAdapters, value.openingTime)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
