/*
 * Converts the data block of the add-loyalty-program-membership mutation between JSON and its Data
 * object. In both directions the single nested card object goes to LoyaltyCardAdapter3, with obj()
 * handling the braces around it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.AddLoyaltyProgramMembershipMutation

object AddLoyaltyProgramMembershipAdapter : Adapter<AddLoyaltyProgramMembershipMutation.Data> {

  private val RESPONSE_NAMES = listOf("addLoyaltyProgramMembership")

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): AddLoyaltyProgramMembershipMutation.Data {
    var addLoyaltyProgramMembership: AddLoyaltyProgramMembershipMutation.AddLoyaltyProgramMembership? = null
    // Keys may arrive in any order. selectName yields 0 for the one listed name, and any other
    // result ends the loop, so a repeated key simply overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> addLoyaltyProgramMembership = LoyaltyCardAdapter3.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The field is required: if the key never appeared, !! throws NullPointerException instead of
    // building Data.
    return AddLoyaltyProgramMembershipMutation.Data(
        addLoyaltyProgramMembership = addLoyaltyProgramMembership!!,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddLoyaltyProgramMembershipMutation.Data
  ) {
    writer.name("addLoyaltyProgramMembership")
    LoyaltyCardAdapter3.obj().toJson(writer, customScalarAdapters,value.addLoyaltyProgramMembership)
  }
}
