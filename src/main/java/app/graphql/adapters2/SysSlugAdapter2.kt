/*
 * Converts NewsArticleDetail.CentreRef to and from a JSON object with a required sys object and an
 * optional slug string. sys is decoded by IdValueAdapter3 inside obj(), which opens and closes the
 * nested object, while slug goes through the nullable string adapter. toJson writes both keys in
 * the same order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object SysSlugAdapter2 : Adapter<NewsArticleDetail.CentreRef> {
    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.CentreRef {
        var sys: NewsArticleDetail.CentreSys? = null
        var slug: String? = null

        while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> sys = IdValueAdapter3.obj().fromJson(jsonReader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break
            }
        }

        // A missing sys key leaves sys null and the !! throws, but a missing slug just gives null.
        // So {"sys": {...}} on its own is accepted.
        return NewsArticleDetail.CentreRef(
            sys = sys!!,
            slug = slug
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleDetail.CentreRef) {
        writer.name("sys")
        IdValueAdapter3.obj().toJson(writer, customScalarAdapters, value.sys)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }

    private val RESPONSE_NAMES = listOf("sys", "slug")
}
