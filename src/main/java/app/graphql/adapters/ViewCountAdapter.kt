/*
 * Reads and writes the IncrementLoyaltyProgramMembershipViewCountResult object, whose only field
 * is the required integer numberOfViews, handled by IntAdapter.
 */
package app.graphql.adapters

import app.graphql2.IncrementLoyaltyProgramMembershipViewCountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ViewCountAdapter :
    Adapter<IncrementLoyaltyProgramMembershipViewCountMutation.IncrementLoyaltyProgramMembershipViewCountResult>
    {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IncrementLoyaltyProgramMembershipViewCountMutation.IncrementLoyaltyProgramMembershipViewCountResult
      {
    // Stays null until the numberOfViews field is matched, so its absence can be detected after
    // the loop.
    var numberOfViews: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> numberOfViews = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null numberOfViews makes !! throw NullPointerException; a value such as 0 is
    // kept as it is.
    return IncrementLoyaltyProgramMembershipViewCountMutation.IncrementLoyaltyProgramMembershipViewCountResult(
        numberOfViews = numberOfViews!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: IncrementLoyaltyProgramMembershipViewCountMutation.IncrementLoyaltyProgramMembershipViewCountResult)
      {
    writer.name("numberOfViews")
    // The count is written as a JSON number under the name numberOfViews, which fromJson reads
    // back into the same field.
    IntAdapter.toJson(writer, customScalarAdapters, value.numberOfViews)
  }

  private val RESPONSE_NAMES: List<String> = listOf("numberOfViews")
}
