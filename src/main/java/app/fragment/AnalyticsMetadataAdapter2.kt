/*
 * Converts the analytics block of a centre store category between JSON and
 * CentreStoreCategoryFragment.AnalyticsMetadata by reading or writing its single optional
 * correlationId field. The enclosing adapter wraps it with obj() and nullable(), which supply the
 * object braces and handle the JSON null case.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("RemoveRedundantQualifierName", "NestedLambdaShadowedImplicitParameter")
internal object AnalyticsMetadataAdapter2 : Adapter<CentreStoreCategoryFragment.AnalyticsMetadata> {

  private val RESPONSE_NAMES = listOf("correlationId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentreStoreCategoryFragment.AnalyticsMetadata {
      var correlationId: String? = null
      while (true) {
        // Index 0 is the position of "correlationId" in RESPONSE_NAMES, and any other result ends
        // the loop. An object without that key therefore yields a null correlationId instead of an
        // error.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CentreStoreCategoryFragment.AnalyticsMetadata(
        correlationId = correlationId
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CentreStoreCategoryFragment.AnalyticsMetadata
    ) {
      writer.name("correlationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
    }
}
