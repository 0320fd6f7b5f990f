/*
 * Writes RemoveLoyaltyProgramMembershipInput into an open object: id every time, brarelixId only
 * when the caller set it. Parsing the type from a response is rejected.
 */
package app.graphql.adapter

import app.graphql.types.RemoveLoyaltyProgramMembershipInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * id is always written; brarelixId only when Present. The caller owns the surrounding object.
 */
object RemoveLoyaltyProgramMembershipInputAdapter : Adapter<RemoveLoyaltyProgramMembershipInput> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoyaltyProgramMembershipInput) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // An Absent brarelixId writes nothing, so the field is left out of the request rather than
    // sent as null. Present(null) still writes the name followed by a JSON null.
    if (value.brarelixId is Optional.Present) {
      writer.name("brarelixId")
      // present() unwraps the Optional.Present and hands its possibly null string to
      // NullableStringAdapter.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.brarelixId)
    }
  }

  /**
   * Input types appear only in request variables, so reading one is always an error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoyaltyProgramMembershipInput =
      throw IllegalStateException("Input type used in output position")
}
