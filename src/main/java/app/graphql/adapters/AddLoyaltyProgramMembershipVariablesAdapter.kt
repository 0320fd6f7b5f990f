/*
 * Serializes the variables of AddLoyaltyProgramMembershipMutation for a request: writing emits the
 * single input field as an object through LoyaltyCardAdapter, and reading is refused with an
 * exception.
 */
package app.graphql.adapters

import app.graphql.adapter.LoyaltyCardAdapter
import app.graphql2.AddLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object AddLoyaltyProgramMembershipVariablesAdapter : Adapter<AddLoyaltyProgramMembershipMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoyaltyProgramMembershipMutation {
        // Parsing these variables is not supported, so any call fails immediately with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoyaltyProgramMembershipMutation) {
        writer.name("input")
        LoyaltyCardAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }

}
