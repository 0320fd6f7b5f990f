/*
 * Reads and writes the object with a sys and a title that becomes OfferArticleDetail.SysItem.
 * fromJson gathers fields until selectName matches neither name, decoding sys through IdAdapter2
 * wrapped with obj(); toJson writes both names in list order inside an object the caller has
 * already opened.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SysTitleAdapter : Adapter<OfferArticleDetail.SysItem> {
  private val RESPONSE_NAMES = listOf("sys", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleDetail.SysItem {
    var sys: OfferArticleDetail.EntrySys? = null
    var title: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> sys = IdAdapter2.obj().fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // sys is required: if it never appeared the !! throws NullPointerException, whereas a missing
    // or JSON-null title stays null.
    return OfferArticleDetail.SysItem(
        sys = sys!!,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferArticleDetail.SysItem) {
    writer.name("sys")
    IdAdapter2.obj().toJson(writer, customScalarAdapters, value.sys)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
