package app.graphql.adapters

import app.graphql2.DeleteParkingCreditCardMutation
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.v_2
import p1.JsonWriter

object MutationResultAdapter : b_2<DeleteParkingCreditCardMutation.RemoveParkingSavedCard> {
  private val RESPONSE_NAMES: List<String> = listOf("message", "success")

  /**
   * Both message and success are required. If either is absent, building the result throws a
   * NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: v_2): DeleteParkingCreditCardMutation.RemoveParkingSavedCard {
    var message: String? = null
    var success: Boolean? = null
    while (true) {
      // Indices 0 and 1 follow the order in RESPONSE_NAMES, "message" then "success".
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> message = com.apollographql.apollo3.api.d_2.a.a(reader, customScalarAdapters)
        1 -> success = com.apollographql.apollo3.api.d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return DeleteParkingCreditCardMutation.RemoveParkingSavedCard(
      message = message!!,
      success = success!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: v_2, value: DeleteParkingCreditCardMutation.RemoveParkingSavedCard) {
    writeData(writer, customScalarAdapters, value)
  }

  /**
   * Fields are written in the same order as RESPONSE_NAMES.
   */
  fun writeData(writer: JsonWriter, customScalarAdapters: v_2, value: DeleteParkingCreditCardMutation.RemoveParkingSavedCard) {
    writer.name("message")
    com.apollographql.apollo3.api.d_2.a.b(writer, customScalarAdapters, value.message)
    writer.name("success")
    com.apollographql.apollo3.api.d_2.f.b(writer, customScalarAdapters, value.success)
  }
}
