/*
 * Reads ItemEntryFlag from one JSON string through safeValueOf and writes it back as rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.ItemEntryFlag

object ItemEntryFlagAdapter : Adapter<ItemEntryFlag> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemEntryFlag {
    // A null string fails here with a NullPointerException caused by the !! operator.
    val rawValue = reader.nextString()!!
    return ItemEntryFlag.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ItemEntryFlag
  ) {
    writer.value(value.rawValue)
  }
}
