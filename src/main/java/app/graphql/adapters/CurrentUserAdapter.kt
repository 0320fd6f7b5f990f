/*
 * Reads and writes the top-level data of LoyaltyProgramMembershipCollectionQuery, which holds a
 * single optional currentUser object. Both directions hand that object to
 * LoyaltyProgramMembershipsAdapter, wrapped with obj() and nullable(). A JSON null therefore
 * becomes a null currentUser, and a null currentUser is written back as JSON null.
 */
package app.graphql.adapters

import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CurrentUserAdapter : Adapter<LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData> {
  /**
   * selectName matches each incoming field name against this list, and the index it returns picks
   * the branch in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("currentUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData {
    var currentUser: LoyaltyProgramMembershipCollectionQuery.CurrentUser? = null
    // The loop runs until selectName gives an index outside the list. A currentUser that never
    // appears stays null, and no !! forces it, so its absence does not throw.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currentUser = LoyaltyProgramMembershipsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData(
      currentUser = currentUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembershipCollectionData) {
    writer.name("currentUser")
    LoyaltyProgramMembershipsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
  }
}
