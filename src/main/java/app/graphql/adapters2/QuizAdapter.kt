/*
 * Converts a question between a JSON object and QuestionFragment: an id-only sys object, three
 * nullable strings and a nullable answers collection. fromJson matches keys against RESPONSE_NAMES
 * and fills one local per key, requiring only sys; toJson writes all five keys in list order, null
 * values included.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object QuizAdapter : Adapter<QuestionFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestionFragment {
    // Each local starts null, so any key the response omits stays null in the fragment, except
    // sys, which makes sys!! throw NullPointerException.
    var sys: QuestionFragment.Sys? = null
    var slug: String? = null
    var title: String? = null
    var subtitle: String? = null
    var answersCollection: QuestionFragment.AnswersCollection? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // sys is read without nullable(), so a null sys cannot come out of this branch.
        0 -> sys = IdOnlyAdapter.obj(
            ).fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // answersCollection is read with AnswersCollectionAdapter, and a JSON null gives a
        // null collection.
        4 -> answersCollection =
          AnswersCollectionAdapter.obj(
              ).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return QuestionFragment(
        sys = sys!!,
        slug = slug,
        title = title,
        subtitle = subtitle,
        answersCollection = answersCollection
    )
  }

  /**
   * Writes the keys in RESPONSE_NAMES order with the same adapter per key as fromJson, so output
   * written here can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestionFragment) {
    writer.name("sys")
    IdOnlyAdapter.obj(
        ).toJson(writer, customScalarAdapters, value.sys)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("answersCollection")
    AnswersCollectionAdapter.obj(
        ).nullable().toJson(writer, customScalarAdapters, value.answersCollection)
  }

  /**
   * Indexes 0 to 4 in this list are the when branch numbers in fromJson; reordering the list
   * changes which local each key fills.
   */
  private val RESPONSE_NAMES = listOf("sys", "slug", "title", "subtitle", "answersCollection")
}
