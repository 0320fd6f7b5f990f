/*
 * Maps a JSON object to and from EventArticleDetailFragment.Item4, a location record with a nested
 * centre, a nested sys object and six optional strings. fromJson walks the keys through
 * RESPONSE_NAMES, hands the two nested objects to SysSlugAdapter and PartnerIdAdapter wrapped by
 * obj(), and reads the rest as nullable strings; toJson writes all eight keys back in list order.
 * Both methods work inside an object that the caller has already opened.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LocationAdapter : Adapter<EventArticleDetailFragment.Item4> {
    /**
     * The position of each name is the index that selectName returns and that the when branches
     * below rely on, so reordering this list means renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf("centre", "sys", "title", "slug", "level", "physicalAddress", "landmarkDescription", "priceDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment.Item4 {
        var centre: EventArticleDetailFragment.Centre? = null
        var sys: EventArticleDetailFragment.Sys3? = null
        var title: String? = null
        var slug: String? = null
        var level: String? = null
        var physicalAddress: String? = null
        var landmarkDescription: String? = null
        var priceDescription: String? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // centre goes through nullable(), so a JSON null there yields a null centre rather
                // than an error.
                0 -> centre = SysSlugAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> sys = PartnerIdAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> level = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> physicalAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> landmarkDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> priceDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // If the sys key never appeared, sys!! throws a NullPointerException here; every other
        // field may stay null.
        return EventArticleDetailFragment.Item4(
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleDetailFragment.Item4) {
        writer.name("centre")
        SysSlugAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.centre)
        writer.name("sys")
        // sys is written without a null check because the sys!! above means every Item4 built here
        // holds a value.
        PartnerIdAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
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
