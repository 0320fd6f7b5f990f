/*
 * Converts OfferArticleDetail to and from the JSON body of an offer article object. fromJson
 * matches each incoming key against ENTRY_KEYS with selectName, hands the value to that field's
 * adapter, keeps the result in a local, and builds the data class once the keys run out. toJson
 * writes the same 22 keys back in list order, so the list ties both directions together. Nested
 * objects go through their own adapters wrapped in obj(), and obj(true) marks the ones that are
 * buffered first. The adapter keeps no mutable state between calls.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import data.apollo.InstantAdapter
import app.graphql.adapter.HighlightAttributesAdapter
import app.graphql.adapter.ItemEntryFlagAdapter
import v2.type.HighlightAttributes
import v2.type.ItemEntryFlag
import java.time.Instant

/**
 * Declared as a Kotlin object, so there is one shared instance. Its only property is the read-only
 * ENTRY_KEYS list.
 */
object OfferArticleDetailAdapter : Adapter<OfferArticleDetail> {
    /**
     * The position in this list is the index fromJson branches on. Inserting a key means
     * renumbering every branch below, and toJson writes keys in this same order.
     */
    private val ENTRY_KEYS = listOf(
        "sys",
        "title",
        "shortDescription",
        "startAt",
        "endAt",
        "showAt",
        "hideAt",
        "bodyCopy",
        "termsAndConditions",
        "heroImageSet",
        "slug",
        "sponsored",
        "topicsCollection",
        "experiencesCollection",
        "retailCategoriesCollection",
        "storesCollection",
        "analyticsMetadata",
        "faq",
        "flags",
        "highlightAttribute",
        "popupLocation",
        "redeemablePromotion"
    )

    /**
     * Expects the reader to be inside an object that the caller's obj() wrapper has already
     * opened. The result is returned from the loop's else branch with all 22 arguments passed by
     * position. They follow the order of the data class parameters, so reordering two same-typed
     * String? parameters there would silently swap values here.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OfferArticleDetail {
        // Only sys is required: the !! at object end throws NullPointerException if it was never
        // read. Every other field is nullable and stays null when its key is absent.
        var sys: OfferArticleDetail.Sys? = null
        // Optional text fields all start null here. A key that is missing and a key sent as JSON
        // null both end up as null in the result.
        var title: String? = null
        var shortDescription: String? = null
        var startAt: Instant? = null
        var endAt: Instant? = null
        var showAt: Instant? = null
        var hideAt: Instant? = null
        var bodyCopy: String? = null
        var termsAndConditions: String? = null
        var heroImageSet: OfferArticleDetail.HeroImageSet2? = null
        var slug: String? = null
        var sponsored: Boolean? = null
        var topicsCollection: OfferArticleDetail.TopicsCollection? = null
        var experiencesCollection: OfferArticleDetail.ExperiencesCollection? = null
        var retailCategoriesCollection: OfferArticleDetail.RetailCategoriesCollection? = null
        var storesCollection: OfferArticleDetail.StoresCollection? = null
        var analyticsMetadata: OfferArticleDetail.AnalyticsMetadata? = null
        var faq: String? = null
        var flags: ItemEntryFlag? = null
        var highlightAttribute: HighlightAttributes? = null
        var popupLocation: String? = null
        var redeemablePromotion: OfferArticleDetail.RedeemablePromotion2? = null
        // Loops until selectName returns something outside 0..21, which ends the object and builds
        // the result from whatever was read. A key seen twice keeps its last value.
        while (true) {
            // selectName gives the position of the matched key in ENTRY_KEYS. For example,
            // "heroImageSet" sits at position 9, returns 9, and lands in the branch that fills
            // heroImageSet.
            when (reader.selectName(ENTRY_KEYS)) {
                // sys has no nullable() wrapper, so a JSON null here fails instead of yielding
                // null.
                0 -> sys = IdHolderAdapter2.obj().fromJson(reader, customScalarAdapters)
                // NullableStringAdapter accepts either a string or a JSON null, so title never
                // fails on null.
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null become null before InstantAdapter sees it.
                3 -> startAt = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
                // endAt, showAt and hideAt are read independently of startAt. No ordering between
                // the four timestamps is checked here or later in this method.
                4 -> endAt = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
                5 -> showAt = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> hideAt = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
                7 -> bodyCopy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> termsAndConditions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the whole nested object so its adapter can rewind over it. The
                // plain obj() branches stream instead.
                9 -> heroImageSet = TypenameDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                10 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // NullableBooleanAdapter keeps sponsored three-valued: true, false, or null when
                // the key is null or absent.
                11 -> sponsored = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // TopicsCollection and ExperiencesCollection have the same Item shape but are read
                // by separate adapters. Both use plain obj(), so the nested object is read in one
                // pass without buffering.
                12 -> topicsCollection = ItemsWrapperAdapter2.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                13 -> experiencesCollection = ItemsAdapter2.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                // A JSON null gives a null collection. A collection that is present may still
                // contain null entries, because items is declared as List<SysItem?>.
                14 -> retailCategoriesCollection = QuestionsListAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                15 -> storesCollection = ItemsCollectionAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                16 -> analyticsMetadata = CorrelationIdAdapter2.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                17 -> faq = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the object fields, flags and highlightAttribute are not wrapped in obj(),
                // so their adapters read the value directly. nullable() still turns a JSON null
                // into null before either adapter sees it.
                18 -> flags = ItemEntryFlagAdapter.nullable().fromJson(reader, customScalarAdapters)
                19 -> highlightAttribute = HighlightAttributesAdapter.nullable().fromJson(reader, customScalarAdapters)
                // popupLocation is kept as a plain nullable string. Nothing here checks it against
                // a set of allowed values.
                20 -> popupLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Buffered for the same reason as heroImageSet, so the nested adapter can reread
                // its object.
                21 -> redeemablePromotion = ContentAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> return OfferArticleDetail(
                    sys!!,
                    title,
                    shortDescription,
                    startAt,
                    endAt,
                    showAt,
                    hideAt,
                    bodyCopy,
                    termsAndConditions,
                    heroImageSet,
                    slug,
                    sponsored,
                    topicsCollection,
                    experiencesCollection,
                    retailCategoriesCollection,
                    storesCollection,
                    analyticsMetadata,
                    faq,
                    flags,
                    highlightAttribute,
                    popupLocation,
                    redeemablePromotion
                )
            }
        }
    }

    /**
     * Writes the fields only. The caller's obj() wrapper writes the enclosing braces. Each
     * writer.name call must be followed by exactly one value write, or the JsonWriter's name/value
     * sequence falls out of step.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OfferArticleDetail
    ) {
        // sys is written without nullable(), matching fromJson, where it is the one required
        // field.
        writer.name("sys")
        IdHolderAdapter2.obj().toJson(
            writer,
            customScalarAdapters,
            value.sys
        )
        // Every key is written, null values included, so the output always carries all 22 keys in
        // ENTRY_KEYS order.
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("shortDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
        // The same InstantAdapter handles both sides. Timestamps are therefore written in whatever
        // form that adapter both produces and parses.
        writer.name("startAt")
        InstantAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.startAt
        )
        writer.name("endAt")
        InstantAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.endAt
        )
        writer.name("showAt")
        InstantAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.showAt
        )
        writer.name("hideAt")
        InstantAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.hideAt
        )
        writer.name("bodyCopy")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyCopy)
        writer.name("termsAndConditions")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)
        writer.name("heroImageSet")
        // Keeps the same obj(true).nullable() wrapping as the read side.
        TypenameDataAdapter.obj(true).nullable().toJson(
            writer,
            customScalarAdapters,
            value.heroImageSet
        )
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("sponsored")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sponsored)
        // Each collection uses the same adapter and wrapping here as in fromJson. Changing one
        // side alone would break reading the output back.
        writer.name("topicsCollection")
        ItemsWrapperAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.topicsCollection)
        writer.name("experiencesCollection")
        ItemsAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.experiencesCollection)
        writer.name("retailCategoriesCollection")
        QuestionsListAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.retailCategoriesCollection
        )
        writer.name("storesCollection")
        ItemsCollectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.storesCollection)
        writer.name("analyticsMetadata")
        CorrelationIdAdapter2.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.analyticsMetadata
        )
        writer.name("faq")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.faq)
        // flags is written through ItemEntryFlagAdapter.nullable(), so a null flags value becomes
        // a JSON null rather than being omitted.
        writer.name("flags")
        ItemEntryFlagAdapter.nullable().toJson(writer, customScalarAdapters, value.flags)
        // The key is the singular highlightAttribute, the same spelling as in ENTRY_KEYS. Spelling
        // it differently on either side would make fromJson drop the value on a round trip.
        writer.name("highlightAttribute")
        HighlightAttributesAdapter.nullable().toJson(writer, customScalarAdapters, value.highlightAttribute)
        writer.name("popupLocation")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.popupLocation)
        // Written last, matching its final position in ENTRY_KEYS. RedeemablePromotion2 carries
        // __typename plus the on* fragments, and ContentAdapter writes it with the same obj(true)
        // wrapping that fromJson uses to read it.
        writer.name("redeemablePromotion")
        ContentAdapter.obj(true).nullable().toJson(
            writer,
            customScalarAdapters,
            value.redeemablePromotion
        )
    }

}
