/*
 * Serializes the view-count mutation's input as a lone id string and refuses to read the type back
 * from a response.
 */
package app.graphql.adapter

import app.graphql.types.IncrementLoyaltyProgramMembershipViewCountInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The object has a single id field. The caller owns the surrounding object.
 */
object IncrementLoyaltyProgramMembershipViewCountInputAdapter : Adapter<IncrementLoyaltyProgramMembershipViewCountInput> {
  /**
   * Only a name and value are written, never beginObject or endObject, so this must run inside an
   * object that is already open, as obj() arranges.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IncrementLoyaltyProgramMembershipViewCountInput) {
    writer.name("id")
    // StringAdapter is the non-null adapter, so id can never be written as null.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  /**
   * Input types only travel in request variables, so any parse attempt is a misuse and fails at
   * once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IncrementLoyaltyProgramMembershipViewCountInput =
      throw IllegalStateException("Input type used in output position")
}
