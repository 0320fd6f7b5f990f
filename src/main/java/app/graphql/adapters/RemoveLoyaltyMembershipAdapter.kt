/*
 * Maps the data of RemoveLoyaltyProgramMembershipMutation to and from JSON. Its one field,
 * removeLoyaltyProgramMembership, is a required object whose contents IdBrarelixIdAdapter reads
 * and writes, with obj() adding the surrounding braces.
 */
package app.graphql.adapters

import app.graphql2.RemoveLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RemoveLoyaltyMembershipAdapter : Adapter<RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipData> {
    private val RESPONSE_NAMES = listOf("removeLoyaltyProgramMembership")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipData {
        // Declared nullable only so the loop can fill it when the name turns up. The !! at the
        // return turns an absent field into a NullPointerException.
        var removeLoyaltyProgramMembership: RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipResult? =
            null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> removeLoyaltyProgramMembership = IdBrarelixIdAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipData(
            removeLoyaltyProgramMembership = removeLoyaltyProgramMembership!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipData
    ) {
        writer.name("removeLoyaltyProgramMembership")
        // Writes the field name and then the nested object, so the caller must already have opened
        // the enclosing JSON object.
        IdBrarelixIdAdapter.obj().toJson(writer, customScalarAdapters, value.removeLoyaltyProgramMembership)
    }
}
