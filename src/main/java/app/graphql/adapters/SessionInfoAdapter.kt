/*
 * Reads and writes the AddParkingSavedCardIframe result of
 * StartParkingPaymentIframeSessionMutation, which holds two required strings, sessionId and url,
 * both handled by StringAdapter.
 */
package app.graphql.adapters

import app.graphql2.StartParkingPaymentIframeSessionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionInfoAdapter :
    Adapter<StartParkingPaymentIframeSessionMutation.AddParkingSavedCardIframe> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StartParkingPaymentIframeSessionMutation.AddParkingSavedCardIframe {
    var sessionId: String? = null
    var url: String? = null
    while (true) {
      // Index 0 is sessionId and 1 is url, following RESPONSE_NAMES; the fields may arrive in
      // either order, for example url before sessionId.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> sessionId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both strings are required: if either was absent or null, !! throws NullPointerException and
    // no object is built.
    return StartParkingPaymentIframeSessionMutation.AddParkingSavedCardIframe(sessionId = sessionId!!,
        url = url!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StartParkingPaymentIframeSessionMutation.AddParkingSavedCardIframe) {
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  /**
   * The order here must match the indexes used in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("sessionId", "url")
}
