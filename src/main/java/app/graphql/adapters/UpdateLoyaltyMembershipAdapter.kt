package app.graphql.adapters

import app.graphql2.UpdateLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the mutation's data object holding updateLoyaltyProgramMembership.
 */
object UpdateLoyaltyMembershipAdapter : Adapter<UpdateLoyaltyProgramMembershipMutation.Data2> {
  private val RESPONSE_NAMES = listOf("updateLoyaltyProgramMembership")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoyaltyProgramMembershipMutation.Data2 {
    var updateLoyaltyProgramMembership: UpdateLoyaltyProgramMembershipMutation.UpdateLoyaltyProgramMembership? = null

    // The loop ends at the first other name; a repeated name overwrites the earlier value.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // The nullable wrapper turns a JSON null into null instead of failing.
      updateLoyaltyProgramMembership = LoyaltyCardAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
    }

    // A missing key also yields null, so callers must handle a null membership.
    return UpdateLoyaltyProgramMembershipMutation.Data2(
      updateLoyaltyProgramMembership = updateLoyaltyProgramMembership
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoyaltyProgramMembershipMutation.Data2) {
    writer.name("updateLoyaltyProgramMembership")
    // A null membership is written as JSON null.
    LoyaltyCardAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.updateLoyaltyProgramMembership)
  }
}
