/*
 * Converts the loyaltyProgramsCollection object of RetailerCollectionQuery, whose only field,
 * items, is a JSON array of membership cards. MembershipCardAdapter3 parses each array element
 * inside its own object, and any element may be null.
 */
package app.graphql.adapters

import app.graphql2.RetailerCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoyaltyProgramItemsAdapter : Adapter<RetailerCollectionQuery.LoyaltyProgramsCollection> {
  private val RESPONSE_NAMES: List<String> = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailerCollectionQuery.LoyaltyProgramsCollection {
    // list() walks the array, nullable() lets an element be JSON null, and obj() opens each card
    // object. So [null, {...}] gives a two-entry list whose first entry is null.
    var _items: List<RetailerCollectionQuery.Item1?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _items =
            MembershipCardAdapter3.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // items must be present; a missing key leaves _items null, and the !! throws.
    return RetailerCollectionQuery.LoyaltyProgramsCollection(
      items = _items!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailerCollectionQuery.LoyaltyProgramsCollection
  ) {
    // The list is written back in the same order, with null elements written as JSON null.
    writer.name("items")
    MembershipCardAdapter3.obj().nullable().list().toJson(writer, customScalarAdapters,
        value.items)
  }
}
