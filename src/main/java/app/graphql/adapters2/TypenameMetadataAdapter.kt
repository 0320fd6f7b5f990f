/*
 * Reads and writes a question's answer item as its __typename plus the AnswerFragment fields
 * stored in the same JSON object. fromJson reads __typename, rewinds and passes the object to
 * AnswerFragmentAdapter, which works only on a reader that can replay the object, such as the one
 * obj(true) gives. toJson writes __typename followed by that adapter's fields, with no nested key.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameMetadataAdapter : Adapter<QuestionFragment.Item> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestionFragment.Item {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    // typename!! further down throws NullPointerException when __typename was never read.
    val answerFragment = AnswerFragmentAdapter.fromJson(reader, customScalarAdapters)
    return QuestionFragment.Item(
        __typename = typename!!,
        answerFragment = answerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestionFragment.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AnswerFragmentAdapter.toJson(writer, customScalarAdapters, value.answerFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
