/*
 * Turns a gift card query into its variables JSON by adding one named entry to an object that the
 * caller opens and closes.
 */
package app.graphql.adapters

import app.graphql2.SingleDigitalGiftCardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the single query variable q as a string. fromJson always throws IllegalStateException.
 */
object SingleDigitalGiftCardVariablesAdapter : Adapter<SingleDigitalGiftCardQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleDigitalGiftCardQuery {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleDigitalGiftCardQuery) {
    writer.name("q")
    // StringAdapter takes a non-null String, so q is always sent as a JSON string and never as
    // null.
    StringAdapter.toJson(writer, customScalarAdapters, value.q)
  }
}
