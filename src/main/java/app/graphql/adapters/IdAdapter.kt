/*
 * Maps the sys object of AddLoyaltyProgramMembershipMutation, which holds a single required string
 * id, to and from JSON. MembershipCardAdapter2 uses it through obj() for its sys field.
 */
package app.graphql.adapters

import app.graphql2.AddLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter : Adapter<AddLoyaltyProgramMembershipMutation.Sys> {
    private val FIELD_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoyaltyProgramMembershipMutation.Sys {
        var id: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If no id field came before the object ended, id is still null and !! throws
        // NullPointerException instead of building a Sys.
        return AddLoyaltyProgramMembershipMutation.Sys(id!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoyaltyProgramMembershipMutation.Sys) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
