/*
 * Decodes and encodes the SharedPlate object from ShowInvitationQuery, whose five fields are all
 * strings. fromJson fills one local per field in whatever order the names arrive and then builds
 * the object. writeValue writes the five fields back in the order fieldNames lists them.
 * SharedPlateAdapter uses this adapter for its sharedPlate field.
 */
package app.graphql.adapters

import app.graphql2.ShowInvitationQuery.SharedPlate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlateRegistrationAdapter : Adapter<SharedPlate> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SharedPlate {
    var email: String? = null
    var plate: String? = null
    var registeredIn: String? = null
    var state: String? = null
    var token: String? = null

    // The loop ends on the first index outside 0 to 4.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> plate = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> registeredIn = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> state = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // All five fields are required. If any is missing, !! throws NullPointerException, so an
    // object carrying only email and plate fails here.
    return SharedPlate(
        email = email!!,
        plate = plate!!,
        registeredIn = registeredIn!!,
        state = state!!,
        token = token!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SharedPlate) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes into an object the caller has already opened. Every field uses the non-null
   * StringAdapter.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SharedPlate) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("plate")
    StringAdapter.toJson(writer, customScalarAdapters, value.plate)
    writer.name("registeredIn")
    StringAdapter.toJson(writer, customScalarAdapters, value.registeredIn)
    writer.name("state")
    StringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }

  /**
   * Each index in fromJson refers to a position in this list.
   */
  private val fieldNames = listOf("email", "plate", "registeredIn", "state", "token")
}
