/*
 * Reads and writes the removeParkingSavedCard result of DeleteParkingCreditCardMutation, which is
 * a message string plus a success flag. RemoveParkingSavedCardAdapter wraps this adapter in obj(),
 * so this adapter handles only the fields inside that object.
 */
package app.graphql.adapters

import app.graphql2.DeleteParkingCreditCardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

object MutationResultAdapter : Adapter<DeleteParkingCreditCardMutation.RemoveParkingSavedCard> {
  /**
   * Index 0 selects message and index 1 selects success in fromJson. Because the loop keeps
   * selecting, the two may arrive in either order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("message", "success")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteParkingCreditCardMutation.RemoveParkingSavedCard {
    var message: String? = null
    var success: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required, so if either was absent from the response, its !! throws
    // NullPointerException.
    return DeleteParkingCreditCardMutation.RemoveParkingSavedCard(
      message = message!!,
      success = success!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteParkingCreditCardMutation.RemoveParkingSavedCard) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteParkingCreditCardMutation.RemoveParkingSavedCard) {
    // message is always written before success, whatever order they were read in.
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
