package app.graphql.adapters

import app.graphql2.ActivateCardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ActivateGiftCardAdapter : Adapter<ActivateCardMutation.Data2> {
  private val RESPONSE_NAMES = listOf("activateDigitalGiftCard")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateCardMutation.Data2 {
    var activateDigitalGiftCard: ActivateCardMutation.ActivateDigitalGiftCard? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // With buffered set to true, the whole object is read first. TypenameWithContentAdapter then
      // sees __typename and the fragment fields whatever their order in the response.
      activateDigitalGiftCard = TypenameWithContentAdapter.obj(true).fromJson(reader, customScalarAdapters)
    }

    // The field is required: `!!` throws when the response lacks activateDigitalGiftCard.
    return ActivateCardMutation.Data2(
      activateDigitalGiftCard = activateDigitalGiftCard!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateCardMutation.Data2) {
    writer.name("activateDigitalGiftCard")
    // The buffered flag is kept on write as well, to match the read.
    TypenameWithContentAdapter.obj(true).toJson(writer, customScalarAdapters, value.activateDigitalGiftCard)
  }
}
