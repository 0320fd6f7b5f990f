/*
 * Reads and writes the data returned by IncrementLoyaltyProgramMembershipViewCountMutation, whose
 * one optional field holds the result object parsed by ViewCountAdapter. fromJson matches field
 * names against RESPONSE_NAMES until selectName gives another index, and toJson writes the same
 * single field under the same name.
 */
package app.graphql.adapters

import app.graphql2.IncrementLoyaltyProgramMembershipViewCountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IncrementViewCountAdapter :
    Adapter<IncrementLoyaltyProgramMembershipViewCountMutation.IncrementLoyaltyProgramMembershipViewCountData>
    {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IncrementLoyaltyProgramMembershipViewCountMutation.IncrementLoyaltyProgramMembershipViewCountData
      {
    var incrementLoyaltyProgramMembershipViewCount:
        IncrementLoyaltyProgramMembershipViewCountMutation.IncrementLoyaltyProgramMembershipViewCountResult?
        = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // ViewCountAdapter reads only the fields inside the object; obj consumes the surrounding
        // braces and nullable turns a JSON null into null.
        0 -> incrementLoyaltyProgramMembershipViewCount =
            ViewCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here: a missing or null result still builds a data object, leaving the null
    // for callers to handle.
    return IncrementLoyaltyProgramMembershipViewCountMutation.IncrementLoyaltyProgramMembershipViewCountData(
        incrementLoyaltyProgramMembershipViewCount = incrementLoyaltyProgramMembershipViewCount)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: IncrementLoyaltyProgramMembershipViewCountMutation.IncrementLoyaltyProgramMembershipViewCountData)
      {
    writer.name("incrementLoyaltyProgramMembershipViewCount")
    ViewCountAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.incrementLoyaltyProgramMembershipViewCount)
  }

  private val RESPONSE_NAMES: List<String> = listOf("incrementLoyaltyProgramMembershipViewCount")
}
