package app.graphql.adapters

import app.graphql2.DeleteParkingCreditCardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the mutation's data object, whose only field is removeParkingSavedCard.
 */
object RemoveParkingSavedCardAdapter : Adapter<DeleteParkingCreditCardMutation.Data2> {
  private val RESPONSE_NAMES: List<String> = listOf("removeParkingSavedCard")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteParkingCreditCardMutation.Data2 {
    var removeParkingSavedCard: DeleteParkingCreditCardMutation.RemoveParkingSavedCard? = null
    while (true) {
      // The when branch numbers are positions in RESPONSE_NAMES, so reordering that list remaps
      // the fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> removeParkingSavedCard = MutationResultAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without removeParkingSavedCard fails here with a NullPointerException instead of
    // yielding empty data.
    return DeleteParkingCreditCardMutation.Data2(
      removeParkingSavedCard = removeParkingSavedCard!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteParkingCreditCardMutation.Data2) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteParkingCreditCardMutation.Data2) {
    writer.name("removeParkingSavedCard")
    MutationResultAdapter.obj().toJson(writer, customScalarAdapters, value.removeParkingSavedCard)
  }
}
