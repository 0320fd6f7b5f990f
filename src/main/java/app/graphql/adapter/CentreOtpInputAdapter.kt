/*
 * Writes an ApplyParkingCinemaValidation input as GraphQL request JSON: centreId as a string, then
 * otp as a list of strings. Reading one back is refused.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.types.ApplyParkingCinemaValidation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

object CentreOtpInputAdapter : Adapter<ApplyParkingCinemaValidation> {
  
  /**
   * Input types only go out in requests, so any attempt to parse this type from a response fails
   * at once with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyParkingCinemaValidation
      = throw IllegalStateException("Input type used in output position")

  /**
   * Writes only the members, so the caller must already have opened the JSON object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ApplyParkingCinemaValidation
  ) {
    
    writer.name("centreId")
    StringAdapter.toJson(writer, customScalarAdapters, value.centreId)
    
    writer.name("otp")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.otp)
  }
}
