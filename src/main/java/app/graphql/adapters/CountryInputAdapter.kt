/*
 * Serializes the country field of a LatestTermsVersionQuery into JSON for sending, and can only
 * write, since reading throws.
 */
package app.graphql.adapters

import app.graphql2.LatestTermsVersionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object CountryInputAdapter : Adapter<LatestTermsVersionQuery> {
  /**
   * error() always throws IllegalStateException, so this adapter cannot parse a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestTermsVersionQuery = error("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestTermsVersionQuery) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestTermsVersionQuery) {
    // Only the name/value pair is emitted, with no beginObject or endObject, so the caller must
    // already have a JSON object open.
    writer.name("country")
    StringAdapter.toJson(writer, customScalarAdapters, value.country)
  }
}
