/*
 * Converts AnswerFragment to and from JSON. fromJson walks the object's fields by name into local
 * variables and then builds the fragment, using SysAdapter for the required nested sys object.
 * toJson writes the four fields back in a fixed order.
 */
package app.graphql.adapters2

import app.graphql.adapters2.AnswerFragment.Sys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AnswerFragmentAdapter : Adapter<AnswerFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnswerFragment {
    var sys: Sys? = null
    var slug: String? = null
    var title: String? = null
    var subtitle: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested JSON object around SysAdapter's own field loop.
        0 -> sys = SysAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Fields may arrive in any order, and absent ones stay null. A response without sys fails here
    // with a NullPointerException from the !! check.
    return AnswerFragment(
      sys = sys!!,
      slug = slug,
      title = title,
      subtitle = subtitle
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AnswerFragment
  ) {
    writer.name("sys")
    SysAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
  }

  /**
   * Index order must match the when branches in fromJson: sys is 0 and subtitle is 3.
   */
  private val RESPONSE_NAMES = listOf("sys", "slug", "title", "subtitle")
}
