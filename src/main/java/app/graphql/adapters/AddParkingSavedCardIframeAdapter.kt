/*
 * Converts the data payload of StartParkingPaymentIframeSessionMutation between JSON and its Data
 * object, which holds one optional addParkingSavedCardIframe field. Both directions hand that
 * field to SessionInfoAdapter. obj() supplies the surrounding braces, and nullable() maps a JSON
 * null to a Kotlin null.
 */
package app.graphql.adapters

import app.graphql2.StartParkingPaymentIframeSessionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AddParkingSavedCardIframeAdapter : Adapter<StartParkingPaymentIframeSessionMutation.Data> {
  private val FIELD_NAMES = listOf(
    "addParkingSavedCardIframe"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartParkingPaymentIframeSessionMutation.Data {
    var _addParkingSavedCardIframe: StartParkingPaymentIframeSessionMutation.AddParkingSavedCardIframe? = null

    // selectName gives 0 only when the next name is addParkingSavedCardIframe, and any other
    // result ends the loop. If the field never appears, the value stays null and no error is
    // raised.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _addParkingSavedCardIframe = SessionInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return StartParkingPaymentIframeSessionMutation.Data(
      addParkingSavedCardIframe = _addParkingSavedCardIframe
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartParkingPaymentIframeSessionMutation.Data) {
    writer.name("addParkingSavedCardIframe")
    SessionInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.addParkingSavedCardIframe)
  }
}
