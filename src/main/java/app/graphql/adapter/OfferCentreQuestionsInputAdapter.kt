package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import p1.d_2
import app.graphql.types.EnterCompetitionInput

/**
 * offerId and centreSlug are always written. questions is written only when Present.
 */
object OfferCentreQuestionsInputAdapter : Adapter<EnterCompetitionInput> {
  
  /**
   * Always throws, because this input is never parsed from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterCompetitionInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: EnterCompetitionInput
  ) {
    
    writer.C("offerId")
    Adapters.a.toJson(writer, customScalarAdapters, value.offerId)
    
    writer.C("centreSlug")
    Adapters.a.toJson(writer, customScalarAdapters, value.centreSlug)
    // An Absent questions property emits no key, and the nested adapter chain around
    // QuestionAdapter runs only in the Present case.
    if (value.questions is Optional.Present) {
        
    writer.C("questions")
    Adapters.e(Adapters.b(Adapters.a(Adapters.b(Adapters.d(QuestionAdapter))))).toJson(writer, customScalarAdapters, value.questions as Optional.Present)
    }
  }
}
