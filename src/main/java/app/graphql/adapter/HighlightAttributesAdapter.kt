/*
 * Moves HighlightAttributes values to and from JSON strings. Incoming text is mapped by
 * safeValueOf, and outgoing values are written as rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.HighlightAttributes

object HighlightAttributesAdapter : Adapter<HighlightAttributes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HighlightAttributes {
    // A null string stops here with a NullPointerException from the !! operator.
    val rawValue = reader.nextString()!!
    return HighlightAttributes.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HighlightAttributes
  ) {
    writer.value(value.rawValue)
  }
}
