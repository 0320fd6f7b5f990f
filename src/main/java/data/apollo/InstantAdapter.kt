/*
 * Converts the GraphQL date-time scalar between ISO-8601 strings and Instant.
 */
package data.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object InstantAdapter : Adapter<Instant> {
    private val FORMATTER = DateTimeFormatter.ISO_DATE_TIME

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Instant {
        val date = reader.nextString()
        // The string must carry an offset or zone. Text without one parses, but Instant.from then
        // throws.
        return Instant.from(FORMATTER.parse(date!!))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Instant) {
        // An Instant has no zone of its own, so the system zone is attached before formatting. The
        // output therefore shows the local offset and zone id.
        writer.value(FORMATTER.withZone(ZoneId.systemDefault()).format(value))
    }
}
