package app.graphql.adapters

import app.graphql2.LoyaltyCard
import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.v_2
import p1.JsonWriter

/**
 * Reads the loyaltyProgramMemberships list of the current user, handling each element through
 * LoyaltyCardAdapter.
 */
object LoyaltyProgramMembershipsAdapter : b_2<LoyaltyProgramMembershipCollectionQuery.CurrentUser> {
  private val RESPONSE_NAMES: List<String> = listOf("loyaltyProgramMemberships")

  override fun fromJson(reader: JsonReader, customScalarAdapters: v_2): LoyaltyProgramMembershipCollectionQuery.CurrentUser {
    var loyaltyProgramMemberships: List<LoyaltyCard>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> loyaltyProgramMemberships = com.apollographql.apollo3.api.d_2.a(com.apollographql.apollo3.api.d_2.d(LoyaltyCardAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The list field is required. An empty list is accepted, but an absent field throws a
    // NullPointerException.
    return LoyaltyProgramMembershipCollectionQuery.CurrentUser(
      loyaltyProgramMemberships = loyaltyProgramMemberships!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: v_2, value: LoyaltyProgramMembershipCollectionQuery.CurrentUser) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: v_2, value: LoyaltyProgramMembershipCollectionQuery.CurrentUser) {
    writer.name("loyaltyProgramMemberships")
    // Uses the same adapter chain as fromJson, so both directions treat the elements alike.
    com.apollographql.apollo3.api.d_2.a(com.apollographql.apollo3.api.d_2.d(LoyaltyCardAdapter)).d(writer, customScalarAdapters, value.loyaltyProgramMemberships)
  }
}
