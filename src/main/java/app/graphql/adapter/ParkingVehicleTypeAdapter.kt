/*
 * Reads and writes ParkingVehicleType as a bare JSON string, using safeValueOf on the way in and
 * rawValue on the way out, so round trips rely on the two agreeing.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.ParkingVehicleType

object ParkingVehicleTypeAdapter : Adapter<ParkingVehicleType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParkingVehicleType {
    // The `!!` throws NullPointerException if the read returns null.
    val rawValue = reader.nextString()!!
    // What happens to an unknown raw string is decided by safeValueOf, not by this adapter.
    return ParkingVehicleType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ParkingVehicleType
  ) {
    // Writes rawValue, the counterpart of fromJson.
    writer.value(value.rawValue)
  }
}
