package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import app.graphql.types.ApplyParkingCinemaValidation

/**
 * Serializes ApplyParkingCinemaValidation in input position only; centreId and otp are both always
 * written, in that order.
 */
object CentreOtpInputAdapter : Adapter<ApplyParkingCinemaValidation> {
  
  /**
   * Always throws, because this input type is never read back from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyParkingCinemaValidation
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: ApplyParkingCinemaValidation
  ) {
    
    writer.C("centreId")
    Adapters.a.toJson(writer, customScalarAdapters, value.centreId)
    
    writer.C("otp")
    Adapters.a(Adapters.a).toJson(writer, customScalarAdapters, value.otp)
  }
}
