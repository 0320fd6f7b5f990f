/*
 * Converts a share entry of ViewPlatesQuery between JSON and ViewPlatesQuery.Share, with the
 * fields state, token and email. fromJson collects the three values in any order and checks the
 * required ones only when it builds the result. toJson writes them back in the fixed order state,
 * token, email.
 */
package app.graphql.adapters

import app.graphql2.ViewPlatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Same shape as SharedVehicleShareAdapter. state and token must be present and non-null, while email may
 * be missing or null.
 */
object OwnedVehicleShareAdapter : Adapter<ViewPlatesQuery.Share> {
  private val RESPONSE_NAMES: List<String> = listOf("state", "token", "email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ViewPlatesQuery.Share {
    var _state: String? = null
    var _token: String? = null
    var _email: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is the non-null reader, so a JSON null here is rejected at read time. A
        // missing key is caught later by the !! checks.
        0 -> _state = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If state or token never appeared, the !! throws a NullPointerException; for example,
    // {"state":"a"} fails on token.
    return ViewPlatesQuery.Share(
      state = _state!!,
      token = _token!!,
      email = _email
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ViewPlatesQuery.Share
  ) {
    writer.name("state")
    StringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("email")
    // email is written even when null, so the output always has all three keys.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
