/*
 * Serializes a QuestionInput answer as its questionId and value strings, and rejects any attempt
 * to parse one from a response.
 */
package app.graphql.adapter

import app.graphql.types.QuestionInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * questionId and value are always written. The caller owns the surrounding object.
 */
object QuestionAdapter : Adapter<QuestionInput> {
  /**
   * Throws on every call, since an input object is only ever sent, never received.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestionInput =
      throw IllegalStateException("Input type used in output position")

  /**
   * Both fields go through the non-null StringAdapter, so neither can be left out or sent as null,
   * and questionId is always written before value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestionInput) {
    writer.name("questionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.questionId)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
