/*
 * Converts OfferArticleSummaryFragment to and from its JSON object of 17 fields. fromJson keeps
 * one nullable local per field and loops over selectName, sending each matched key to its own
 * adapter. Nested objects go through obj(), and some of them through the buffered obj(true). When
 * the object ends, the locals are passed to the constructor, and only sys and __typename are
 * checked for presence. toJson writes the same keys in RESPONSE_NAMES order with matching
 * adapters, so the output has the shape fromJson reads.
 */
package app.graphql.adapters2

import app.graphql.adapter.HighlightAttributesAdapter
import app.graphql.adapter.ItemEntryFlagAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import data.apollo.InstantAdapter
import java.time.Instant
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.HighlightAttributes
import v2.type.ItemEntryFlag

object OfferArticleSummaryFragmentAdapter : Adapter<OfferArticleSummaryFragment> {
    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleSummaryFragment {
        // Only sys and typename are required further down; every other local may stay null.
        var sys: OfferArticleSummaryFragment.Sys? = null
        var typename: String? = null
        var title: String? = null
        var shortDescription: String? = null
        var slug: String? = null
        var startAt: Instant? = null
        var endAt: Instant? = null
        var sponsored: Boolean? = null
        var bodyCopy: String? = null
        var heroImageSet: OfferArticleSummaryFragment.HeroImageSet? = null
        var analyticsMetadata: OfferArticleSummaryFragment.AnalyticsMetadata? = null
        var orchestrationAnalyticsMetadata: OfferArticleSummaryFragment.OrchestrationAnalyticsMetadata? = null
        var faq: String? = null
        var termsAndConditions: String? = null
        var flags: ItemEntryFlag? = null
        var highlightAttribute: HighlightAttributes? = null
        var redeemablePromotion: OfferArticleSummaryFragment.RedeemablePromotion? = null

        // Each when index is the position of its key in RESPONSE_NAMES, so reordering or inserting
        // a name there means renumbering these branches. Unknown keys are skipped, and a key seen
        // twice overwrites the earlier value. The loop ends when selectName reports the end of the
        // object.
        while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                // sys uses a plain obj() without nullable(), so a JSON null here fails in
                // beginObject instead of giving null.
                0 -> sys = IdTypenameAdapter3.obj().fromJson(jsonReader, customScalarAdapters)
                // StringAdapter is the non-null string adapter, so a JSON null here fails rather
                // than leaving typename null.
                1 -> typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
                3 -> shortDescription = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
                4 -> slug = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
                // startAt and endAt are wrapped by nullable(), so a JSON null yields a null
                // Instant without reaching InstantAdapter.
                5 -> startAt = InstantAdapter.nullable().fromJson(jsonReader, customScalarAdapters)
                6 -> endAt = InstantAdapter.nullable().fromJson(jsonReader, customScalarAdapters)
                7 -> sponsored = NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters)
                8 -> bodyCopy = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
                // obj(true) buffers the whole nested object before HeroImageSetAdapter2 reads it,
                // which gives that adapter a reader it can rewind. Fields 11 and 16 use the same
                // buffered form.
                9 -> heroImageSet = HeroImageSetAdapter2.obj(true).nullable().fromJson(jsonReader, customScalarAdapters)
                10 -> analyticsMetadata =
                    AnalyticsMetadataAdapter4.obj().nullable().fromJson(jsonReader, customScalarAdapters)

                11 -> orchestrationAnalyticsMetadata =
                    TypenamedContentAdapter.obj(true).nullable().fromJson(jsonReader, customScalarAdapters)

                12 -> faq = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
                13 -> termsAndConditions = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
                // flags and highlightAttribute come from adapters in app.graphql.adapter and map
                // onto the v2.type ItemEntryFlag and HighlightAttributes types. nullable() turns a
                // JSON null into null for both.
                14 -> flags = ItemEntryFlagAdapter.nullable().fromJson(jsonReader, customScalarAdapters)
                15 -> highlightAttribute = HighlightAttributesAdapter.nullable().fromJson(jsonReader, customScalarAdapters)
                16 -> redeemablePromotion =
                    ContentItemAdapter.obj(true).nullable().fromJson(jsonReader, customScalarAdapters)

                else -> break
            }
        }

        // Only sys and __typename are forced with !!. A response holding just those two keys
        // therefore yields a fragment whose other 15 fields are null.
        return OfferArticleSummaryFragment(
            sys = sys!!,
            __typename = typename!!,
            title = title,
            shortDescription = shortDescription,
            slug = slug,
            startAt = startAt,
            endAt = endAt,
            sponsored = sponsored,
            bodyCopy = bodyCopy,
            heroImageSet = heroImageSet,
            analyticsMetadata = analyticsMetadata,
            orchestrationAnalyticsMetadata = orchestrationAnalyticsMetadata,
            faq = faq,
            termsAndConditions = termsAndConditions,
            flags = flags,
            highlightAttribute = highlightAttribute,
            redeemablePromotion = redeemablePromotion
        )
    }

    /**
     * All 17 keys are written, including those whose value is null. Each field uses the same
     * adapter chain as in fromJson, with obj(true) wherever reading buffers.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferArticleSummaryFragment) {
        writer.name("sys")
        IdTypenameAdapter3.obj().toJson(writer, customScalarAdapters, value.sys)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("shortDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("startAt")
        InstantAdapter.nullable().toJson(writer, customScalarAdapters, value.startAt)
        writer.name("endAt")
        InstantAdapter.nullable().toJson(writer, customScalarAdapters, value.endAt)
        writer.name("sponsored")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sponsored)
        writer.name("bodyCopy")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyCopy)
        writer.name("heroImageSet")
        HeroImageSetAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.heroImageSet)
        writer.name("analyticsMetadata")
        AnalyticsMetadataAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.analyticsMetadata)
        writer.name("orchestrationAnalyticsMetadata")
        TypenamedContentAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.orchestrationAnalyticsMetadata)
        writer.name("faq")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.faq)
        writer.name("termsAndConditions")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)
        writer.name("flags")
        ItemEntryFlagAdapter.nullable().toJson(writer, customScalarAdapters, value.flags)
        writer.name("highlightAttribute")
        HighlightAttributesAdapter.nullable().toJson(writer, customScalarAdapters, value.highlightAttribute)
        writer.name("redeemablePromotion")
        ContentItemAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.redeemablePromotion)
    }

    /**
     * The order of these names sets the indices matched in fromJson: "sys" is 0 and
     * "redeemablePromotion" is 16.
     */
    private val RESPONSE_NAMES = listOf(
        "sys",
        "__typename",
        "title",
        "shortDescription",
        "slug",
        "startAt",
        "endAt",
        "sponsored",
        "bodyCopy",
        "heroImageSet",
        "analyticsMetadata",
        "orchestrationAnalyticsMetadata",
        "faq",
        "termsAndConditions",
        "flags",
        "highlightAttribute",
        "redeemablePromotion"
    )
}
