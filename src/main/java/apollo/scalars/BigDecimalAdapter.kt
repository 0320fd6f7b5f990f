/*
 * Sends decimal scalars as JSON strings rather than numbers, and builds each BigDecimal from that
 * string token.
 */
package apollo.scalars

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.math.BigDecimal

object BigDecimalAdapter : Adapter<BigDecimal> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BigDecimal {
        return BigDecimal(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BigDecimal) {
        // toString may write exponent form such as 1E+3, which the string constructor in fromJson
        // reads back unchanged.
        writer.value(value.toString())
    }
}
