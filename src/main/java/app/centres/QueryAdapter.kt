/*
 * Writes the query's two string variables, centreQuery and storeQuery, as named JSON values; the
 * adapter serves only for writing.
 */
package app.centres

import app.graphql.StoresForCentreQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

internal object QueryAdapter : Adapter<StoresForCentreQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoresForCentreQuery {
    // Reading is refused: any fromJson call throws IllegalStateException, so this adapter cannot
    // parse a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoresForCentreQuery) {
    writer.name("centreQuery")
    StringAdapter.toJson(writer, customScalarAdapters, value.centreQuery)
    writer.name("storeQuery")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeQuery)
  }
}
