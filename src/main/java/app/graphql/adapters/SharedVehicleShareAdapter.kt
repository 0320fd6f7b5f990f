/*
 * Mirrors OwnedVehicleShareAdapter field for field but produces ViewPlatesQuery.Share1 instead of
 * Share. state and token are required strings and email is an optional one. fromJson collects them
 * in any order, and toJson writes them in the order state, token, email.
 */
package app.graphql.adapters

import app.graphql2.ViewPlatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SharedVehicleShareAdapter : Adapter<ViewPlatesQuery.Share1> {
  private val RESPONSE_NAMES: List<String> = listOf("state", "token", "email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ViewPlatesQuery.Share1 {
    var _state: String? = null
    var _token: String? = null
    var _email: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A repeated key resolves to its last occurrence, because each match just reassigns its
        // local.
        0 -> _state = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Required fields are checked only here: a missing state or token surfaces as a
    // NullPointerException from !!, while a missing email gives null.
    return ViewPlatesQuery.Share1(
      state = _state!!,
      token = _token!!,
      email = _email
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ViewPlatesQuery.Share1
  ) {
    writer.name("state")
    StringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("email")
    // A null email is written as an explicit JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
