/*
 * Serializes the single input variable of IncrementLoyaltyProgramMembershipViewCountMutation into
 * JSON under the input key. The object's contents are delegated to
 * IncrementLoyaltyProgramMembershipViewCountInputAdapter.
 */
package app.graphql.adapters

import app.graphql.adapter.IncrementLoyaltyProgramMembershipViewCountInputAdapter
import app.graphql2.IncrementLoyaltyProgramMembershipViewCountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object IncrementLoyaltyProgramMembershipViewCountVariablesAdapter : Adapter<IncrementLoyaltyProgramMembershipViewCountMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IncrementLoyaltyProgramMembershipViewCountMutation {
    // Variables are only written into requests, so any call that reads this type from JSON fails
    // at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IncrementLoyaltyProgramMembershipViewCountMutation) {
    writer.name("input")
    // obj() supplies the opening and closing braces, so the delegated adapter writes only the
    // inner fields.
    IncrementLoyaltyProgramMembershipViewCountInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
