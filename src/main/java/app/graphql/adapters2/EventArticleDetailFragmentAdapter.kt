package app.graphql.adapters2

import app.graphql.adapter.HighlightAttributesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import data.apollo.InstantAdapter
import java.time.Instant
import v2.type.HighlightAttributes

/**
 * Converts between the JSON of an event article detail response and EventArticleDetailFragment,
 * field by field. Neither method opens or closes the surrounding JSON object, so the reader or
 * writer must already be positioned inside it.
 */
object EventArticleDetailFragmentAdapter : Adapter<EventArticleDetailFragment> {

    /**
     * Loops over the fields of the current object, storing each value in a local variable. It
     * builds the fragment once the reader reports no further known field. Field order in the JSON
     * does not matter, because each name is matched by its position in RESPONSE_NAMES.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment {
        // Every field starts as null, so any field absent from the JSON reaches the constructor as
        // null. The exception is sys, which the constructor forces non-null.
        var sys: EventArticleDetailFragment.Sys? = null
        var title: String? = null
        var slug: String? = null
        var heroImageSet: EventArticleDetailFragment.HeroImageSet2? = null
        var startAt: Instant? = null
        var endAt: Instant? = null
        var occurrencesCollection: EventArticleDetailFragment.OccurrencesCollection? = null
        var priceDescription: String? = null
        var level: String? = null
        var physicalAddress: String? = null
        var landmarkDescription: String? = null
        var hosted: String? = null
        var bodyCopy: String? = null
        var termsAndConditions: String? = null
        var shortDescription: String? = null
        var sponsored: Boolean? = null
        var analyticsMetadata: EventArticleDetailFragment.AnalyticsMetadata? = null
        var topicsCollection: EventArticleDetailFragment.TopicsCollection? = null
        var experiencesCollection: EventArticleDetailFragment.ExperiencesCollection? = null
        var retailCategoriesCollection: EventArticleDetailFragment.RetailCategoriesCollection? = null
        var storesCollection: EventArticleDetailFragment.StoresCollection? = null
        var callsToActionCollection: EventArticleDetailFragment.CallsToActionCollection? = null
        var highlightAttribute: HighlightAttributes? = null

        // The loop exits only through the return in the else branch; each pass consumes exactly
        // one field value.
        while (true) {
            // selectName returns the index of the next field name in RESPONSE_NAMES, or -1 once
            // the object has no more fields. For example, "startAt" sits at index 4, so it reaches
            // branch 4 and is parsed as an Instant. Each case number must equal its name's
            // position in the list.
            when (reader.selectName(RESPONSE_NAMES)) {
                // sys is read without nullable(), so a JSON null here is not accepted as a value.
                // An absent sys makes the sys!! in the else branch throw a NullPointerException.
                0 -> sys = IdRefAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The hero image object is read in buffered mode (obj(true)). The nested object is
                // taken in whole first and then handed to ItemWrapperAdapter. That adapter can
                // then read its fields regardless of the order they arrive in.
                3 ->
                    heroImageSet =
                        ItemWrapperAdapter.obj(true).nullable()
                            .fromJson(reader, customScalarAdapters)

                // Both dates go through the project's InstantAdapter custom scalar, wrapped so
                // that a JSON null yields a null Instant.
                4 -> startAt = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> endAt = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
                // Each collection field is a nested object wrapped by obj() and then nullable(). A
                // JSON null therefore becomes a null collection, while a non-null value is read as
                // an object by the named adapter.
                6 ->
                    occurrencesCollection =
                        ItemsListAdapter4.obj().nullable()
                            .fromJson(reader, customScalarAdapters)

                7 -> priceDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> level = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> physicalAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> landmarkDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> hosted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> bodyCopy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> termsAndConditions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // sponsored is a tri-state value: true, false, or null when the field is missing
                // or explicitly null.
                15 -> sponsored = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                16 ->
                    analyticsMetadata =
                        CorrelationIdAdapter3.obj().nullable()
                            .fromJson(reader, customScalarAdapters)

                17 ->
                    topicsCollection =
                        ItemsListAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)

                18 ->
                    experiencesCollection =
                        ItemsCollectionAdapter2.obj().nullable()
                            .fromJson(reader, customScalarAdapters)

                19 ->
                    retailCategoriesCollection =
                        ItemListAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)

                20 ->
                    storesCollection =
                        ItemsHolderAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)

                21 ->
                    callsToActionCollection =
                        ItemsListAdapter2.obj().nullable()
                            .fromJson(reader, customScalarAdapters)

                // highlightAttribute uses HighlightAttributesAdapter from another package. It is
                // not wrapped in obj(), unlike the collection adapters above. If the same field
                // name appeared twice, each branch would simply overwrite the earlier value with
                // the later one.
                22 ->
                    highlightAttribute =
                        HighlightAttributesAdapter.nullable()
                            .fromJson(reader, customScalarAdapters)

                else -> return EventArticleDetailFragment(
                    sys!!, title, slug, heroImageSet, startAt, endAt,
                    occurrencesCollection, priceDescription, level, physicalAddress,
                    landmarkDescription, hosted, bodyCopy, termsAndConditions, shortDescription,
                    sponsored, analyticsMetadata, topicsCollection, experiencesCollection,
                    retailCategoriesCollection, storesCollection, callsToActionCollection,
                    highlightAttribute
                )
            }
        }
    }

    /**
     * Writes all 23 fields in the same order as RESPONSE_NAMES, including nulls, so every field
     * name is always present in the output. The enclosing beginObject and endObject calls are left
     * to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleDetailFragment) {
        // Each writer.name call must come directly before its value's toJson call; otherwise the
        // JSON name/value pairing breaks.
        writer.name("sys")
        // sys is written without a null wrapper, matching the non-null value the constructor
        // requires in fromJson.
        IdRefAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("heroImageSet")
        // The buffered flag mirrors the one used when reading heroImageSet, so both directions
        // wrap ItemWrapperAdapter in the same way.
        ItemWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
            value.heroImageSet
        )
        writer.name("startAt")
        // Null dates are written as JSON null by the nullable() wrapper rather than being left
        // out.
        InstantAdapter.nullable().toJson(writer, customScalarAdapters, value.startAt)
        writer.name("endAt")
        InstantAdapter.nullable().toJson(writer, customScalarAdapters, value.endAt)
        writer.name("occurrencesCollection")
        ItemsListAdapter4.obj().nullable().toJson(writer, customScalarAdapters,
            value.occurrencesCollection
        )
        writer.name("priceDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.priceDescription)
        writer.name("level")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.level)
        writer.name("physicalAddress")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.physicalAddress)
        writer.name("landmarkDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.landmarkDescription)
        writer.name("hosted")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hosted)
        writer.name("bodyCopy")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyCopy)
        writer.name("termsAndConditions")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)
        writer.name("shortDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
        writer.name("sponsored")
        // Written as a JSON boolean, or null when the value is absent.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sponsored)
        writer.name("analyticsMetadata")
        CorrelationIdAdapter3.obj().nullable().toJson(writer, customScalarAdapters,
            value.analyticsMetadata
        )
        writer.name("topicsCollection")
        ItemsListAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.topicsCollection
        )
        writer.name("experiencesCollection")
        ItemsCollectionAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
            value.experiencesCollection
        )
        writer.name("retailCategoriesCollection")
        ItemListAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.retailCategoriesCollection
        )
        writer.name("storesCollection")
        // As with the other collections, obj() writes the nested object's braces and nullable()
        // writes null when the collection is missing.
        ItemsHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.storesCollection
        )
        writer.name("callsToActionCollection")
        ItemsListAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
            value.callsToActionCollection
        )
        writer.name("highlightAttribute")
        // This is the last field written; nothing follows it inside the object.
        HighlightAttributesAdapter.nullable().toJson(writer, customScalarAdapters,
            value.highlightAttribute
        )
    }

    /**
     * The lookup table for selectName: the index of each name is the case number handled in
     * fromJson. Adding, removing or reordering an entry requires renumbering the branches in
     * fromJson to match. toJson writes its names separately as string literals, so those must be
     * kept in step by hand.
     */
    private val RESPONSE_NAMES = listOf(
        "sys",
        "title",
        "slug",
        "heroImageSet",
        "startAt",
        "endAt",
        "occurrencesCollection",
        "priceDescription",
        "level",
        "physicalAddress",
        "landmarkDescription",
        "hosted",
        "bodyCopy",
        "termsAndConditions",
        "shortDescription",
        "sponsored",
        "analyticsMetadata",
        "topicsCollection",
        "experiencesCollection",
        "retailCategoriesCollection",
        "storesCollection",
        "callsToActionCollection",
        "highlightAttribute"
    )
}
