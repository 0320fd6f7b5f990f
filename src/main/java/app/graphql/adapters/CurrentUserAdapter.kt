package app.graphql.adapters

import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.v_2
import p1.JsonWriter

/**
 * Top-level data of the loyalty membership query. Unlike most adapters here, currentUser may be
 * null.
 */
object CurrentUserAdapter : b_2<LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData> {
  private val RESPONSE_NAMES: List<String> = listOf("currentUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: v_2): LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData {
    var currentUser: LoyaltyProgramMembershipCollectionQuery.CurrentUser? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currentUser = com.apollographql.apollo3.api.d_2.b(com.apollographql.apollo3.api.d_2.d(LoyaltyProgramMembershipsAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so an absent or null currentUser yields data with currentUser null
    // instead of throwing.
    return LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData(
      currentUser = currentUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: v_2, value: LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: v_2, value: LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData) {
    writer.name("currentUser")
    // The field name is always written, even when currentUser is null.
    com.apollographql.apollo3.api.d_2.b(com.apollographql.apollo3.api.d_2.d(LoyaltyProgramMembershipsAdapter)).b(writer, customScalarAdapters, value.currentUser)
  }
}
