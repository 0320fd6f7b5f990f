/*
 * Reads and writes a centre reference made of a required sys object and an optional slug string,
 * passing sys to IdValueAdapter2 inside an obj() wrapper.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object SysSlugRefAdapter : Adapter<OfferArticleDetail.Centre> {
  private val FIELD_NAMES: List<String> = listOf(
    "sys",
    "slug",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferArticleDetail.Centre {
    var sys: OfferArticleDetail.CentreSys? = null
    var slug: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // sys has no nullable() wrapper and is forced with !! below, so an object without it fails
        // with a NullPointerException. A missing or null slug just leaves slug null.
        0 -> sys = IdValueAdapter2.obj().fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OfferArticleDetail.Centre(sys = sys!!, slug = slug)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferArticleDetail.Centre,
  ) {
    writer.name("sys")
    IdValueAdapter2.obj().toJson(writer, customScalarAdapters, value.sys)

    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}
