/*
 * Serializes the callbackUrl variable of StartParkingPaymentIframeSessionMutation as a JSON string
 * field. Variables only travel outward, so reading this type back is not supported.
 */
package app.graphql.adapters

import app.graphql2.StartParkingPaymentIframeSessionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CallbackUrlAdapter : Adapter<StartParkingPaymentIframeSessionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartParkingPaymentIframeSessionMutation {
    // Any attempt to parse this type from a response fails at once with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartParkingPaymentIframeSessionMutation) {
    writer.name("callbackUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.callbackUrl)
  }
}
