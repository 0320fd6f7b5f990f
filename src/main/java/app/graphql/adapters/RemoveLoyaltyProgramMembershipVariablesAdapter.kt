/*
 * Serializes the variables of the loyalty membership removal mutation as a single input object. It
 * cannot parse them back.
 */
package app.graphql.adapters

import app.graphql.adapter.RemoveLoyaltyProgramMembershipInputAdapter
import app.graphql2.RemoveLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RemoveLoyaltyProgramMembershipVariablesAdapter : Adapter<RemoveLoyaltyProgramMembershipMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoyaltyProgramMembershipMutation {
    // Reading is unsupported and every call throws, so this adapter works only in the writing
    // direction.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoyaltyProgramMembershipMutation) {
    // The value goes under the name input, and obj() wraps the fields from
    // RemoveLoyaltyProgramMembershipInputAdapter in their own braces.
    writer.name("input")
    RemoveLoyaltyProgramMembershipInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
