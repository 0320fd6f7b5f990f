package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import v2.type.ItemEntryFlag

object ItemEntryFlagAdapter : Adapter<ItemEntryFlag> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemEntryFlag {
    // The `!!` throws NullPointerException on a null read before safeValueOf.
    val rawValue = reader.D()!!
    return ItemEntryFlag.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: ItemEntryFlag
  ) {
    // Writes rawValue, round-tripping with fromJson.
    writer.E(value.rawValue)
  }
}
