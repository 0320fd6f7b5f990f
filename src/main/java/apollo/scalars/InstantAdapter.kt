/*
 * Maps timestamp scalars to Instant by reading an ISO-8601 string with an offset and writing the
 * UTC form back.
 */
package apollo.scalars

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant
import java.time.OffsetDateTime

object InstantAdapter : Adapter<Instant> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Instant {
        // The offset is applied, so 10:00+02:00 becomes 08:00Z, and a string without an offset
        // fails to parse.
        return OffsetDateTime.parse(reader.nextString()!!).toInstant()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Instant) {
        writer.value(value.toString())
    }
}
