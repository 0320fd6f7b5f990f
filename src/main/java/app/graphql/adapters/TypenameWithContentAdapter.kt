/*
 * Handles the activateDigitalGiftCard object of the gift card activation mutation. It pairs the
 * object's __typename with a GiftCardFragment that is read from, and written into, the same JSON
 * object.
 */
package app.graphql.adapters

import app.graphql.adapters2.GiftCardFragmentAdapter
import app.graphql2.ActivateCardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypenameWithContentAdapter : Adapter<ActivateCardMutation.ActivateDigitalGiftCard> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateCardMutation.ActivateDigitalGiftCard {
    var __typename: String? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // The reader is rewound so GiftCardFragmentAdapter reads the object from its start.
    // ActivateGiftCardAdapter calls this adapter through obj(true), whose buffering makes the
    // rewind possible.
    reader.rewind()
    val giftCardFragment = GiftCardFragmentAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required. If it is missing, !! throws after the fragment has already been
    // parsed.
    return ActivateCardMutation.ActivateDigitalGiftCard(
      __typename = __typename!!,
      giftCardFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateCardMutation.ActivateDigitalGiftCard) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields are written without a name of their own into the current object,
    // directly after __typename.
    GiftCardFragmentAdapter.toJson(writer, customScalarAdapters, value.giftCardFragment)
  }
}
