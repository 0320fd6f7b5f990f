package app.graphql.adapters

import app.graphql2.LatestTermsVersionQuery
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.v_2
import p1.JsonWriter

object CountryInputAdapter : b_2<LatestTermsVersionQuery> {
  /**
   * Only writing is supported. Reading this type from a response always throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: v_2): LatestTermsVersionQuery = error("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: v_2, value: LatestTermsVersionQuery) {
    writeData(writer, customScalarAdapters, value)
  }

  fun writeData(writer: JsonWriter, customScalarAdapters: v_2, value: LatestTermsVersionQuery) {
    // Writes just the country field. No other property of the value is emitted.
    writer.name("country")
    com.apollographql.apollo3.api.d_2.a.b(writer, customScalarAdapters, value.country)
  }
}
