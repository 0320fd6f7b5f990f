/*
 * Reads and writes the Sys object of UpdateLoyaltyProgramMembershipMutation, which carries only a
 * required "id" string. Both methods handle the field alone and not the braces around it, so the
 * object itself must be opened and closed outside this adapter.
 */
package app.graphql.adapters

import app.graphql2.UpdateLoyaltyProgramMembershipMutation
import app.graphql2.UpdateLoyaltyProgramMembershipMutation.Sys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdOnlyAdapter : Adapter<Sys> {
    private val RESPONSE_NAMES = listOf("id")

    public override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateLoyaltyProgramMembershipMutation.Sys {
        var id: String? = null

        // Only index 0 ("id") is stored. Any other result, including the end of the object, ends
        // the loop, and a repeated "id" overwrites the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "id" makes !! throw NullPointerException rather than build a Sys without one.
        return UpdateLoyaltyProgramMembershipMutation.Sys(
            id = id!!
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLoyaltyProgramMembershipMutation.Sys
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
