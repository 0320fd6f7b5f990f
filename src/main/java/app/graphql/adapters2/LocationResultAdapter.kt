/*
 * Maps a JSON object to and from NewsArticleDetail.CentreItem, with the same eight keys and the
 * same handling as the event-detail location adapter but building the news-article types. centre
 * is read by SysSlugAdapter2 and sys by IdValueAdapter, each through obj(), and the other six keys
 * are optional strings; toJson emits every key in list order. Neither method calls beginObject or
 * endObject, so the enclosing object must be opened by the caller.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LocationResultAdapter : Adapter<NewsArticleDetail.CentreItem> {
    /**
     * selectName answers with a position in this list, and the when branches in fromJson are
     * numbered to match it.
     */
    private val RESPONSE_NAMES = listOf("centre", "sys", "title", "slug", "level", "physicalAddress", "landmarkDescription", "priceDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.CentreItem {
        var centre: NewsArticleDetail.CentreRef? = null
        var sys: NewsArticleDetail.ItemSys? = null
        var title: String? = null
        var slug: String? = null
        var level: String? = null
        var physicalAddress: String? = null
        var landmarkDescription: String? = null
        var priceDescription: String? = null
        
        // Loops until selectName returns something other than 0 to 7; a repeated key overwrites
        // the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null for centre is accepted through nullable() and leaves centre null.
                0 -> centre = SysSlugAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> sys = IdValueAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> level = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> physicalAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> landmarkDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> priceDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // sys!! makes the sys key mandatory: a response without it fails with a
        // NullPointerException instead of building a CentreItem.
        return NewsArticleDetail.CentreItem(
            centre = centre,
            sys = sys!!,
            title = title,
            slug = slug,
            level = level,
            physicalAddress = physicalAddress,
            landmarkDescription = landmarkDescription,
            priceDescription = priceDescription
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleDetail.CentreItem) {
        // All eight keys are written even when their values are null, which NullableStringAdapter
        // emits as JSON null.
        writer.name("centre")
        SysSlugAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.centre)
        writer.name("sys")
        IdValueAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("level")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.level)
        writer.name("physicalAddress")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.physicalAddress)
        writer.name("landmarkDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.landmarkDescription)
        writer.name("priceDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.priceDescription)
    }
}
