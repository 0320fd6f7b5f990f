/*
 * Handles one entry of RetailerCollectionQuery's result, an object with a single optional field,
 * loyaltyProgramsCollection. It sits one level above LoyaltyProgramItemsAdapter, which hands each
 * card to MembershipCardAdapter3. Parsing therefore goes entry, then collection, then items, then
 * card.
 */
package app.graphql.adapters

import app.graphql2.RetailerCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoyaltyProgramsCollectionAdapter : Adapter<RetailerCollectionQuery.Item> {
  private val RESPONSE_NAMES: List<String> = listOf("loyaltyProgramsCollection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailerCollectionQuery.Item {
    var _loyaltyProgramsCollection: RetailerCollectionQuery.LoyaltyProgramsCollection? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() accepts a JSON null, and an absent key also leaves the slot null. Both cases
        // give an Item whose loyaltyProgramsCollection is null.
        0 -> _loyaltyProgramsCollection =
            LoyaltyProgramItemsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RetailerCollectionQuery.Item(
      loyaltyProgramsCollection = _loyaltyProgramsCollection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailerCollectionQuery.Item
  ) {
    writer.name("loyaltyProgramsCollection")
    // A null collection is still written, as an explicit "loyaltyProgramsCollection": null,
    // instead of being left out.
    LoyaltyProgramItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.loyaltyProgramsCollection)
  }
}
