/*
 * Converts the analytics metadata of an event article fragment to and from Apollo's streaming
 * JSON. Only one field is involved: a correlationId string that may be null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CorrelationIdAdapter3 : Adapter<EventArticleDetailFragment.AnalyticsMetadata> {
    
    /**
     * selectName returns a position in this list, so index 0 is the only one the loop below
     * handles.
     */
    private val RESPONSE_NAMES = listOf(
        "correlationId"
    )
    
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EventArticleDetailFragment.AnalyticsMetadata {
        var correlationId: String? = null
        
        // Reading continues until selectName returns anything other than 0, which ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> correlationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                
                else -> break
            }
        }
        
        // correlationId is still null if the key never appeared or held JSON null, so this never
        // throws.
        return EventArticleDetailFragment.AnalyticsMetadata(
            correlationId = correlationId
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EventArticleDetailFragment.AnalyticsMetadata
    ) {
        writer.name("correlationId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.correlationId)
    }
}
