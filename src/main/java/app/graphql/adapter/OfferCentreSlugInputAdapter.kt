/*
 * Writes an EnterInstantDrawInput as two string members, offerId then centreSlug, and refuses to
 * read one from JSON.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.types.EnterInstantDrawInput
import com.apollographql.apollo3.api.StringAdapter

object OfferCentreSlugInputAdapter : Adapter<EnterInstantDrawInput> {
  
  /**
   * Parsing an input type always throws IllegalStateException, because these values only appear in
   * requests.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterInstantDrawInput
      = throw IllegalStateException("Input type used in output position")

  /**
   * Emits members without opening an object, so the caller must already be inside one. Both fields
   * are required and are written every time.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EnterInstantDrawInput
  ) {
    
    writer.name("offerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
    
    writer.name("centreSlug")
    StringAdapter.toJson(writer, customScalarAdapters, value.centreSlug)
  }
}
