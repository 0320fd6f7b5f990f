/*
 * Parses and serializes the result of the membership removal mutation. Each JSON name is matched
 * against RESPONSE_NAMES by index, and both strings are required.
 */
package app.graphql.adapters

import app.graphql2.RemoveLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Maps the result object with two required string fields, id and brarelixId.
 */
object IdBrarelixIdAdapter : Adapter<RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipResult> {
  /**
   * The index that selectName returns is the position in this list, so 0 means id and 1 means
   * brarelixId.
   */
  private val RESPONSE_NAMES = listOf("id", "brarelixId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipResult {
    var id: String? = null
    var brarelixId: String? = null

    // The two fields may arrive in either order. The loop ends at the first selectName result that
    // is neither 0 nor 1.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> brarelixId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws if its field was missing, because the model holds both as non-null strings.
    return RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipResult(
      id = id!!,
      brarelixId = brarelixId!!
    )
  }

  /**
   * Always writes id before brarelixId, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipResult) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("brarelixId")
    StringAdapter.toJson(writer, customScalarAdapters, value.brarelixId)
  }
}
