/*
 * Maps the acceptSharePlateInvite result object, which has a message string and a success flag,
 * between JSON and AcceptInvitationMutation.AcceptSharePlateInvite. fromJson accepts the names in
 * any order and builds the model once the loop ends. toJson writes the two fields inside braces
 * that the caller's obj() wrapper supplies.
 */
package app.graphql.adapters

import app.graphql2.AcceptInvitationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageSuccessAdapter2 : Adapter<AcceptInvitationMutation.AcceptSharePlateInvite> {
    /**
     * The list order sets the indices returned by selectName: 0 means message and 1 means success,
     * matching the branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("message", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInvitationMutation.AcceptSharePlateInvite {
        var message: String? = null
        var success: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required. If either name never appeared, its !! throws
        // NullPointerException.
        return AcceptInvitationMutation.AcceptSharePlateInvite(
            message = message!!,
            success = success!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AcceptInvitationMutation.AcceptSharePlateInvite
    ) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)

        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
