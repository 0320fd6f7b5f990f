/*
 * Maps the single correlationId key of StoreFragment.AnalyticsMetadata to and from JSON, and
 * leaves it null when the key is absent.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CorrelationIdAdapter : Adapter<StoreFragment.AnalyticsMetadata> {
   private val RESPONSE_NAMES = listOf("correlationId")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreFragment.AnalyticsMetadata {
      var correlationId: String? = null

      // Loops until selectName gives a result other than 0; a second correlationId key replaces
      // the first.
      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> return StoreFragment.AnalyticsMetadata(
               correlationId = correlationId
            )
         }
      }
   }

   /**
    * Writes the key even when its value is null; the caller owns the surrounding object.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreFragment.AnalyticsMetadata) {
      writer.name("correlationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
   }
}
