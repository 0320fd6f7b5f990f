package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import app.graphql.types.EnterInstantDrawInput

/**
 * Both fields are required: offerId and then centreSlug are always written, with no Optional
 * checks.
 */
object OfferCentreSlugInputAdapter : Adapter<EnterInstantDrawInput> {
  
  /**
   * Always throws, because EnterInstantDrawInput is never read back from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterInstantDrawInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: EnterInstantDrawInput
  ) {
    
    writer.C("offerId")
    Adapters.a.toJson(writer, customScalarAdapters, value.offerId)
    
    writer.C("centreSlug")
    Adapters.a.toJson(writer, customScalarAdapters, value.centreSlug)
  }
}
