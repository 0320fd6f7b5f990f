/*
 * Writes an EnterCompetitionInput as request JSON. offerId and centreSlug are always written as
 * strings, and questions is added as a list of objects only when it is present. Reading is
 * refused.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.types.EnterCompetitionInput
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object OfferCentreQuestionsInputAdapter : Adapter<EnterCompetitionInput> {
  
  /**
   * Input types are only sent, never received, so parsing one throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnterCompetitionInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EnterCompetitionInput
  ) {
    
    writer.name("offerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
    
    writer.name("centreSlug")
    StringAdapter.toJson(writer, customScalarAdapters, value.centreSlug)
    // When questions is Absent the key is left out entirely. When it is Present, QuestionAdapter
    // writes each element inside its own object. For example, Present(listOf(q1, q2)) gives
    // "questions": [{...}, {...}].
    if (value.questions is Optional.Present) {
        
    writer.name("questions")
    QuestionAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.questions)
    }
  }
}
