/*
 * Converts the response data of AcceptInvitationMutation between JSON and its Kotlin model. Its
 * single field, acceptSharePlateInvite, is read and written through MessageSuccessAdapter2 wrapped
 * by obj(), which supplies the nested object's braces.
 */
package app.graphql.adapters

import app.graphql2.AcceptInvitationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AcceptSharePlateInviteAdapter : Adapter<AcceptInvitationMutation.Data> {
    private val RESPONSE_NAMES = listOf("acceptSharePlateInvite")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AcceptInvitationMutation.Data {
        // Stays null until the name is matched. If the response never contains
        // acceptSharePlateInvite, the !! at the return throws NullPointerException instead of
        // building partial data.
        var acceptSharePlateInvite: AcceptInvitationMutation.AcceptSharePlateInvite? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> acceptSharePlateInvite = MessageSuccessAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AcceptInvitationMutation.Data(
            acceptSharePlateInvite = acceptSharePlateInvite!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AcceptInvitationMutation.Data
    ) {
        writer.name("acceptSharePlateInvite")
        MessageSuccessAdapter2.obj().toJson(writer, customScalarAdapters, value.acceptSharePlateInvite)
    }
}
