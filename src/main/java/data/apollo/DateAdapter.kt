/*
 * Converts the GraphQL date scalar between yyyy-MM-dd strings and Date in both directions,
 * building a new formatter on every call.
 */
package data.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Adapts a `yyyy-MM-dd` date scalar to [Date].
 */
object DateAdapter : Adapter<Date> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Date {
        // SimpleDateFormat is not thread-safe, so a new one is built here rather than shared. It
        // parses in the device's default zone, so the result is local midnight of the given day.
        return SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).parse(reader.nextString())
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Date
    ) {
        // Formatting also uses the default zone, so the written text is the local calendar day of
        // the Date.
        val date = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(value)
        writer.value(date)
    }
}
