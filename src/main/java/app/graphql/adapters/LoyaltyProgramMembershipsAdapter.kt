/*
 * Maps the currentUser object of LoyaltyProgramMembershipCollectionQuery. Its only field,
 * loyaltyProgramMemberships, is a required list whose elements may each be null. Each element is
 * read and written by LoyaltyCardAdapter through obj().nullable().list(). CurrentUserAdapter calls
 * this adapter for its nested currentUser value.
 */
package app.graphql.adapters


import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoyaltyProgramMembershipsAdapter : Adapter<LoyaltyProgramMembershipCollectionQuery.CurrentUser> {
  private val RESPONSE_NAMES: List<String> = listOf("loyaltyProgramMemberships")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramMembershipCollectionQuery.CurrentUser {
    var loyaltyProgramMemberships: List<LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembership?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The chain applies from the outside in: list() walks the JSON array, nullable() lets each
        // element be null, and obj() opens and closes each element's object around
        // LoyaltyCardAdapter. For example, [ {…}, null ] yields a two-element list whose second
        // entry is null.
        0 -> loyaltyProgramMemberships = LoyaltyCardAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The list itself is required. A missing field makes !! throw, while an empty array gives an
    // empty list.
    return LoyaltyProgramMembershipCollectionQuery.CurrentUser(
      loyaltyProgramMemberships = loyaltyProgramMemberships!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramMembershipCollectionQuery.CurrentUser) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramMembershipCollectionQuery.CurrentUser) {
    writer.name("loyaltyProgramMemberships")
    // The same adapter chain as fromJson keeps null elements and the order of the list when
    // writing.
    LoyaltyCardAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.loyaltyProgramMemberships)
  }
}
