/*
 * Writes the variables of the cinema-validation mutation as one "input" key, whose object comes
 * from CentreOtpInputAdapter via obj(); reading them back always throws.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.CentreOtpInputAdapter
import app.graphql2.RequestCinemaValidationMutation

object RequestCinemaValidationVariablesAdapter : Adapter<RequestCinemaValidationMutation> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RequestCinemaValidationMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequestCinemaValidationMutation,
  ) {
    // Only the name/value pair is written, so the caller must already have opened the enclosing
    // JSON object.
    writer.name("input")
    CentreOtpInputAdapter.obj()
      .toJson(writer, customScalarAdapters, value.input)
  }
}
