/*
 * Writes the variables of UpdateLoyaltyProgramMembershipMutation as one "input" field.
 * WalletCardAdapter produces its object body inside the braces that obj() adds, and parsing the
 * variables is refused.
 */
package app.graphql.adapters

import app.graphql.adapter.WalletCardAdapter
import app.graphql2.UpdateLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoyaltyInputAdapter : Adapter<UpdateLoyaltyProgramMembershipMutation> {
    /**
     * Throws IllegalStateException, because these variables are only written and never parsed.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateLoyaltyProgramMembershipMutation = error("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLoyaltyProgramMembershipMutation
    ) {
        // Adds this pair to an object the caller has already opened.
        writer.name("input")
        WalletCardAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
