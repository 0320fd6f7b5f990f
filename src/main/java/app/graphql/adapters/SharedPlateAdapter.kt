/*
 * Decodes and encodes the top-level data of ShowInvitationQuery, which has a single field,
 * sharedPlate. Both directions hand that field to PlateRegistrationAdapter, wrapped by obj() and
 * nullable(), so a JSON null or an object may appear there.
 */
package app.graphql.adapters

import app.graphql2.ShowInvitationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SharedPlateAdapter : Adapter<ShowInvitationQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShowInvitationQuery.Data {
    // This stays null if the field is absent, and it becomes null if the field holds JSON null.
    var sharedPlate: ShowInvitationQuery.SharedPlate? = null

    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        // obj() makes the reader enter and leave the nested object around
        // PlateRegistrationAdapter's field loop.
        0 -> sharedPlate = PlateRegistrationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // No !! check is made here, so the data is built even when sharedPlate never appeared.
    return ShowInvitationQuery.Data(
        sharedPlate = sharedPlate
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ShowInvitationQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShowInvitationQuery.Data) {
    writer.name("sharedPlate")
    PlateRegistrationAdapter.obj().nullable().toJson(writer,
        customScalarAdapters,
        value.sharedPlate)
  }

  private val fieldNames = listOf("sharedPlate")
}
