/*
 * Converts ParkingSessionType to and from its JSON string: reading takes the next string and maps
 * it through safeValueOf, and writing emits the enum's rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.ParkingSessionType

object ParkingSessionTypeAdapter : Adapter<ParkingSessionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParkingSessionType {
    // The `!!` throws NullPointerException if the read returns null.
    val rawValue = reader.nextString()!!
    // The result for a string that matches no constant depends on safeValueOf rather than on the
    // enum's own valueOf.
    return ParkingSessionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ParkingSessionType
  ) {
    // Writes rawValue, the counterpart of fromJson.
    writer.value(value.rawValue)
  }
}
