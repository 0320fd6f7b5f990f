/*
 * Serializes the trading-hours query's variables into JSON and is write-only: reading always
 * throws. The slug and store id are always written. The two dates are emitted or omitted depending
 * on their Optional state.
 */
package app.graphql.adapters

import app.graphql2.GetTradingHoursForStoreQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import data.apollo.DateAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object ScheduleInputAdapter : Adapter<GetTradingHoursForStoreQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTradingHoursForStoreQuery {
        // These variables only ever flow outward to the server, so decoding them is treated as a
        // programming error.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTradingHoursForStoreQuery
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTradingHoursForStoreQuery
    ) {
        writer.name("centreSlug")
        StringAdapter.toJson(writer, customScalarAdapters, value.centreSlug)
        writer.name("storeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
        // Optional dates are only written when a value is present
        if (value.startsAt is Optional.Present) {
            writer.name("startsAt")
            DateAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.startsAt)
        }
        // Follows the same Absent-versus-Present(null) rule as startsAt, applied independently, so
        // either date can be sent without the other.
        if (value.endsAt is Optional.Present) {
            writer.name("endsAt")
            DateAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.endsAt)
        }
    }
}
